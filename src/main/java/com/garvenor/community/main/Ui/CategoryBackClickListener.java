/*
 * Back button handler for CategoryActivity; a click only finishes the activity.
 */
package com.garvenor.community.main.Ui;

import android.view.View;

class CategoryBackClickListener implements View.OnClickListener {
    final CategoryActivity activity;

    CategoryBackClickListener(CategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
