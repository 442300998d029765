/*
 * Handles the response for one topic. It parses the topic entries into owner.topics, rewrites the
 * first entry's file value, and opens ThemeActivity at position 0 with the topic and theme ids
 * given at construction.
 */
package com.garvenor.community.main.Ui;

import android.content.Intent;

import com.android.volley.Response;
import com.garvenor.community.TJBasePage.Ui.ThemeActivity;
import com.garvenor.community.TJUtils.GsonUtil;
import com.garvenor.community.TJUtils.model.TopicInfo;

import java.io.Serializable;

class TopicOpenResponseListener implements Response.Listener<String> {
    final FindFragment owner;
    final String topicID;
    final String themeID;
    TopicOpenResponseListener(FindFragment f,String topicId, String themeId) {
        owner = f;
        topicID = topicId;
        themeID = themeId;
    }

    @Override
    public void onResponse(String s) {
        System.out.println("主题楼主 = " + s);
        TopicInfo topicInfo = GsonUtil.parseTopicInfo(s);
        owner.topics = topicInfo.getResult();
        // Every "or" in the file string becomes "sh", so "order" would read "shder". The result
        // list needs at least one entry, or get(0) throws.
        owner.topics.get(0).setFile(owner.topics.get(0).getFile().replace("or", "sh"));
        Intent intent = new Intent(owner.getContext(), ThemeActivity.class);
        intent.putExtra("list", (Serializable) owner.topics);
        intent.putExtra("topicID", topicID);
        intent.putExtra("topicName", owner.topics.get(0).getTpnm());
        intent.putExtra("themeID", themeID);
        intent.putExtra("position", 0);
        owner.startActivity(intent);
    }
}
