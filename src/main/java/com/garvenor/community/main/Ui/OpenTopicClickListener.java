/*
 * Opens TopicActivity for the topic id this listener was built with, passing it as the "tpid"
 * extra.
 */
package com.garvenor.community.main.Ui;

import android.content.Intent;
import android.view.View;

import com.garvenor.community.TJBasePage.Ui.TopicActivity;

class OpenTopicClickListener implements View.OnClickListener {
    final SearchTopicActivity activity;
    final String topicId;

    OpenTopicClickListener(SearchTopicActivity activity, String topicId) {
        this.activity = activity;
        this.topicId = topicId;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, TopicActivity.class);
        // The id is fixed when the listener is created, so each row's listener opens its own
        // topic.
        intent.putExtra("tpid", topicId);
        activity.startActivity(intent);
    }
}
