/*
 * Closes the topic screen on click by calling finish on TopicActivity, which returns to the
 * previous screen.
 */
package com.garvenor.community.TJBasePage.Ui;

import android.view.View;

class TopicBackClickListener implements View.OnClickListener {
    private final TopicActivity activity;

    TopicBackClickListener(TopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
