/*
 * Switches CategoryActivity to tab type "2" and reloads its topics.
 */
package com.garvenor.community.main.Ui;

import android.view.View;

class CategoryTypeClickListener implements View.OnClickListener {
    final CategoryActivity categoryActivity;

    CategoryTypeClickListener(CategoryActivity categoryActivity) {
        this.categoryActivity = categoryActivity;
    }

    @Override
    public void onClick(View v) {
        // type is set first so the tab styling and the topic request both read the new value.
        categoryActivity.type = "2";
        categoryActivity.applyTabStyle();
        categoryActivity.loadTopics();
    }
}
