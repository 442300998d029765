/*
 * Opens the right screen for the comment tapped earlier, once its topic details arrive. The
 * results are stored on the activity and the first one is adjusted, then the comment at pageNo
 * decides the target. A comment whose prID is 0 opens ThemeActivity with the topic list, and any
 * other opens CommenActivity with the comment's post, topic, theme and author ids. pageNo must
 * still point at the tapped comment when the reply comes back.
 */
package com.garvenor.community.TJMinePage.Ui;

import android.content.Intent;

import com.android.volley.Response.Listener;
import com.garvenor.community.TJBasePage.Ui.CommenActivity;
import com.garvenor.community.TJBasePage.Ui.ThemeActivity;
import com.garvenor.community.TJUtils.GsonUtil;
import com.garvenor.community.TJUtils.model.TopicInfo;

import java.io.Serializable;

class CommentTopicResponseListener implements Listener<String> {
    final MyCommentActivity activity;
    final String topicID;

    CommentTopicResponseListener(MyCommentActivity myCommentActivity,String topicID){
        this.activity=myCommentActivity;
        this.topicID=topicID;
    }

    @Override
    public void onResponse(String response) {
        System.out.println("主题楼主 = "+response);
        TopicInfo info=GsonUtil.parseTopicInfo(response);
        activity.topicResults = info.getResult();
        // Only the first result is changed, and every "or" in its file becomes "sh". An empty
        // or missing result opens nothing.
        if(activity.topicResults == null || activity.topicResults.isEmpty()){
            return;
        }
        activity.topicResults.get(0).setFile(activity.topicResults.get(0).getFile().replace("or","sh"));
        activity.topicResults.get(0).setTpid(topicID);
        // pageNo was set by the item click listener, so if the comments list was reloaded in
        // between, a different comment would be read here.
        if(activity.comments.get(activity.pageNo).prID==0){
            //进入主题页
            Intent intent = new Intent(activity.getApplicationContext(), ThemeActivity.class);
            System.out.println("listTheme = "+activity.topicResults);
            intent.putExtra("list", (Serializable)activity.topicResults);
            // Unlike the collect flow, the topic name comes from the stored comment rather than
            // from the first result.
            intent.putExtra("topicName", activity.comments.get(activity.pageNo).socialName);
            intent.putExtra("themeID",""+activity.comments.get(activity.pageNo).themeID);
            intent.putExtra("position", 0);
            activity.startActivity(intent);
        }else{
            //进入评论页
            Intent intent = new Intent(activity, CommenActivity.class);
            // Every id is sent as a string by concatenating it with an empty string.
            intent.putExtra("ptid", ""+activity.comments.get(activity.pageNo).ptID);
            intent.putExtra("topicID", ""+activity.comments.get(activity.pageNo).socialID);
            intent.putExtra("topicName", activity.comments.get(activity.pageNo).socialName);
            intent.putExtra("themeID", ""+activity.comments.get(activity.pageNo).themeID);
            // themeAuthorID takes the comment's muserID, and postAuthorID takes its userID.
            intent.putExtra("themeAuthorID", ""+activity.comments.get(activity.pageNo).muserID);
            intent.putExtra("postAuthorID", ""+activity.comments.get(activity.pageNo).userID);
            activity.startActivity(intent);
        }
    }
}
