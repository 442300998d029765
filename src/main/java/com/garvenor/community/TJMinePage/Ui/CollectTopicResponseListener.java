/*
 * Handles the topic details fetched for a tapped collect. It stores the parsed results on the
 * activity, adjusts the first one and opens ThemeActivity with the list. The topic and theme ids
 * are captured when the listener is built, so the opened screen uses the tapped collect's ids even
 * if the activity's list changes in the meantime.
 */
package com.garvenor.community.TJMinePage.Ui;

import android.content.Intent;

import com.android.volley.Response.Listener;
import com.garvenor.community.TJBasePage.Ui.ThemeActivity;
import com.garvenor.community.TJUtils.GsonUtil;
import com.garvenor.community.TJUtils.model.TopicInfo;

import java.io.Serializable;

class CollectTopicResponseListener implements Listener<String> {
    final MyCollectActivity activity;
    final String topicID;
    final String themeID;

    CollectTopicResponseListener(MyCollectActivity myCollectActivity,String topicID,String themeID){
        this.activity=myCollectActivity;
        this.topicID=topicID;
        this.themeID=themeID;
    }
    @Override
    public void onResponse(String response) {
        TopicInfo info=GsonUtil.parseTopicInfo(response);
        System.out.println("主题楼主 = "+response);
        activity.topicResults = info.getResult();
        // Only the first result is changed, and every "or" in its file becomes "sh". An empty
        // or missing result opens nothing.
        if(activity.topicResults == null || activity.topicResults.isEmpty()){
            return;
        }
        activity.topicResults.get(0).setFile(activity.topicResults.get(0).getFile().replace("or","sh"));
        // The first result's tpid is overwritten with the topic id captured from the tap.
        activity.topicResults.get(0).setTpid(topicID);
        Intent intent = new Intent(activity, ThemeActivity.class);
        // The list travels as a Serializable extra, so its elements must be serializable for the
        // intent to carry it.
        intent.putExtra("list", (Serializable)activity.topicResults);
        intent.putExtra("topicName", activity.topicResults.get(0).getTpnm());
        intent.putExtra("themeID", themeID);
        // The position extra is 0, the index of the result adjusted above.
        intent.putExtra("position", 0);
        activity.startActivity(intent);
    }
}
