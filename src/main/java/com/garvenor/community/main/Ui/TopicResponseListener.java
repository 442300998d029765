/*
 * Stores the parsed topic and its result list on EventActivity before calling openTopic, so
 * openTopic runs with both fields already set.
 */
package com.garvenor.community.main.Ui;

import com.android.volley.Response;
import com.garvenor.community.TJUtils.GsonUtil;

class TopicResponseListener implements Response.Listener<String> {
    final EventActivity activity;

    TopicResponseListener(EventActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String s) {
        activity.topic = GsonUtil.parseTopicInfo(s);
        activity.topicResults = activity.topic.getResult();
        activity.openTopic();
    }
}
