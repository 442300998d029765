/*
 * Loads the first page of selected themes. On status "1" it clears topicIdValue and makes the
 * parsed list both selectResults and unusedResults. It then caches the page as JSON under
 * "selectImage" plus the topic id and rebuilds the display through showSelectAdapter. Any other
 * status changes only selectTopicInfo.
 */
package com.garvenor.community.TJBasePage.Ui;

import android.content.SharedPreferences;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.garvenor.community.TJUtils.GsonUtil;

class TopicSelectSuccessListener implements Response.Listener<String> {
    private final TopicActivity activity;

    TopicSelectSuccessListener(TopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String responseStr) {//处理Json
        activity.selectTopicInfo = GsonUtil.parseTopicInfo(responseStr);
        if(activity.selectTopicInfo.getStatus().equals("1")){
            System.out.println("精选 = "+responseStr);
            // Clearing topicIdValue lets the next-page listener accept its first response even if
            // it matches text from before a reload.
            activity.topicIdValue = null;
            System.out.println(responseStr);
            activity.unusedResults = activity.selectTopicInfo.getResult();
            activity.selectResults = activity.unusedResults;


            //以键值对的方式存储数据
            Gson gson = new Gson();
            String result = gson.toJson(activity.selectTopicInfo) ;
            SharedPreferences.Editor edit = activity.preferences.edit();
            edit.putString("selectImage"+ activity.topicId, result);
            edit.commit();
            System.out.println("结果"+activity.selectTopicInfo);
            activity.showSelectAdapter();


        }
    }

    ;
}
