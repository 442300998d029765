/*
 * Handles the first page of the theme list. When the parse is non-null and the status is "1", it
 * replaces the activity's lists with the new results, caches the parsed response as JSON under
 * "allimage" plus the topic id, and redraws through showAllAdapter.
 */
package com.garvenor.community.TJBasePage.Ui;

import android.content.SharedPreferences;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.garvenor.community.TJUtils.GsonUtil;

class TopicListSuccessListener implements Response.Listener<String> {
    final TopicActivity activity;

    TopicListSuccessListener(TopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String s) {
        activity.allTopicInfo = GsonUtil.parseTopicInfo(s);
        if(activity.allTopicInfo != null) {
            if (activity.allTopicInfo.getStatus().equals("1")) {

                System.out.println("全部的数据" + s);

                // Clearing lastMoreResponse lets the next page be appended even if its text
                // matches a page seen before this refresh.
                activity.lastMoreResponse = null;
                activity.choiceResults = activity.allTopicInfo.getResult();
                // After this, allResults and choiceResults point to the same list object, so pages
                // appended later show in both.
                activity.allResults = activity.choiceResults;

                Gson gson = new Gson();
                String topic = gson.toJson(activity.allTopicInfo);
                SharedPreferences.Editor topicEditor = activity.preferences.edit();
                topicEditor.putString("allimage" + activity.topicId, topic);
                topicEditor.commit();

                activity.showAllAdapter();
            }
        }
    }
}
