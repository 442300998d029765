/*
 * Handles the topic header response by parsing it with GsonUtil. On status "1" it takes the topic
 * name from the first result entry, then has TopicActivity save the header and redraw it.
 */
package com.garvenor.community.TJBasePage.Ui;

import com.android.volley.Response;
import com.garvenor.community.TJUtils.GsonUtil;

class TopicHeaderSuccessListener implements Response.Listener<String> {
    final TopicActivity activity;

    TopicHeaderSuccessListener(TopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String s) {
        System.out.println("社区头部" + s);
        activity.topicInfo = GsonUtil.parseTopicInfo(s);
        if(activity.topicInfo.getStatus().equals("1")) {
            // TopicItemClickListener later passes topicName as the "topicName" extra.
            activity.topicName = activity.topicInfo.getResult().get(0).getName();
            activity.saveTopicHeader();
            activity.updateHeader();
        }
    }
}
