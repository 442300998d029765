/*
 * Back button handler for ImageReviewAvtivity; a click only finishes the activity.
 */
package com.garvenor.community.main.Ui;

import android.view.View;

class ReviewBackClickListener implements View.OnClickListener {
    final ImageReviewAvtivity activity;

    ReviewBackClickListener(ImageReviewAvtivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
