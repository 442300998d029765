/*
 * Appends the next page of themes to TopicActivity's list when the parse has status "1" and the
 * raw text differs from the last page appended. It then caches the parsed page and redraws through
 * showAllAdapter.
 */
package com.garvenor.community.TJBasePage.Ui;

import android.content.SharedPreferences;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.garvenor.community.TJUtils.GsonUtil;

class TopicMoreSuccessListener implements Response.Listener<String> {
    final TopicActivity activity;

    TopicMoreSuccessListener(TopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String s) {
        System.out.println("全部next的数据" + s);
        activity.allTopicInfo = GsonUtil.parseTopicInfo(s);
        if (activity.allTopicInfo.getStatus().equals("1")) {
            //防止重复
            if (!s.equals(activity.lastMoreResponse)) {
                System.out.println(s);
                activity.lastMoreResponse = s;
                activity.allResults.addAll(activity.allTopicInfo.getResult());
                Gson gson = new Gson();

                String topicS = gson.toJson(activity.allTopicInfo);
                SharedPreferences.Editor topicEditor = activity.preferences.edit();
                // Only this latest page is cached, under the same key as the first page, and it
                // replaces whatever was stored there.
                topicEditor.putString("allimage" + activity.topicId, topicS);
                topicEditor.commit();

                activity.showAllAdapter();
            }
        }
    }
}
