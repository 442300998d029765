/*
 * Closes MyRecommendActivity by calling finish when the attached view is clicked.
 */
package com.garvenor.community.TJMinePage.Ui;

import android.view.View;

class MyRecommendCloseListener implements View.OnClickListener {
    final MyRecommendActivity activity;

    MyRecommendCloseListener(MyRecommendActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
