/*
 * Click handler that opens SearchTopicActivity from RecommendActivity; it does not call finish on
 * the recommend screen.
 */
package com.garvenor.community.main.Ui;

import android.content.Intent;
import android.view.View;

class RecommendSearchClickListener implements View.OnClickListener {
    final RecommendActivity activity;
    RecommendSearchClickListener(RecommendActivity a) {
        activity = a;
    }
    @Override
    public void onClick(View view) {
        Intent i = new Intent(activity, SearchTopicActivity.class);
        activity.startActivity(i);
    }
}
