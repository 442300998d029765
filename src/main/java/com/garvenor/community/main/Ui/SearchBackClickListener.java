/*
 * Click handler for the close text that finishes SearchTopicActivity, returning to whatever screen
 * started it.
 */
package com.garvenor.community.main.Ui;

import android.view.View;

class SearchBackClickListener implements View.OnClickListener {
    final SearchTopicActivity activity;
    SearchBackClickListener(SearchTopicActivity a) {
        activity = a;
    }
    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
