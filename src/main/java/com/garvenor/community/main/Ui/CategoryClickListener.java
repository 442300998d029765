/*
 * Switches CategoryActivity to type "4", restyles its tabs and reloads its topics. The type is set
 * first so both later calls see it.
 */
package com.garvenor.community.main.Ui;

import android.view.View;

class CategoryClickListener implements View.OnClickListener {
    final CategoryActivity owner;

    CategoryClickListener(CategoryActivity a) {
        owner = a;
    }

    @Override
    public void onClick(View view) {
        owner.type = "4";
        owner.applyTabStyle();
        owner.loadTopics();
    }
}
