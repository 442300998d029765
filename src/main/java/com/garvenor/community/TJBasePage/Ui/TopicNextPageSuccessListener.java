/*
 * Appends a further page of selected themes. When the status is "1" and the text differs from the
 * last accepted response, the results are added to selectResults, the parsed page is saved as JSON
 * in preferences and the display is rebuilt through showSelectAdapter.
 */
package com.garvenor.community.TJBasePage.Ui;

import android.content.SharedPreferences;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.garvenor.community.TJUtils.GsonUtil;

class TopicNextPageSuccessListener implements Response.Listener<String> {
    private TopicActivity activity;

    TopicNextPageSuccessListener(TopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String responseStr) {
        System.out.println("精选next = "+responseStr);
        activity.selectTopicInfo = GsonUtil.parseTopicInfo(responseStr);
        // topicIdValue holds the last accepted response text, so a repeated identical response is
        // skipped and its items are not added again.
        if(activity.selectTopicInfo.getStatus().equals("1") && !responseStr.equals(activity.topicIdValue))
        {
            System.out.println(responseStr);
            activity.topicIdValue = responseStr;
            activity.selectResults.addAll(activity.selectTopicInfo.getResult());

            //以键值对的方式存储数据
            Gson gson = new Gson();
            // Only this latest page is cached under "selectImage" plus the topic id, replacing
            // what that key held, not the merged list.
            String result = gson.toJson(activity.selectTopicInfo) ;
            SharedPreferences.Editor edit = activity.preferences.edit();
            edit.putString("selectImage"+ activity.topicId, result);
            edit.commit();
            System.out.print("list2"+activity.selectResults.toString());
            activity.showSelectAdapter();

        }
    }

}
