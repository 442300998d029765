/*
 * Handles the theme detail reply for MainActivity by storing it in detailInfo and, only when the
 * status is "1", opening a screen for the first result. Mode 0 opens ThemeActivity with the whole
 * result list; any other mode opens ThemereplyActivity with fields of the first result. Any other
 * status does nothing further.
 */
package com.garvenor.community.main.Ui;

import android.content.Intent;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.garvenor.community.TJBasePage.Ui.ThemeActivity;
import com.garvenor.community.TJBasePage.Ui.ThemereplyActivity;
import com.garvenor.community.TJUtils.GsonUtil;
import com.garvenor.community.TJUtils.UserSession;

import java.io.Serializable;
import java.util.List;

class ThemeResponseListener implements Response.Listener<String> {
    final MainActivity activity;
    final int mode;

    ThemeResponseListener(MainActivity activity,int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onResponse(String s) {
        activity.detailInfo = GsonUtil.parseDetailInfo(s);
        if (activity.detailInfo.getStatus().equals("1")) {
            // Every later get(0) assumes that a status of "1" comes with at least one result;
            // topicType is taken from the first one.
            activity.topicType = activity.detailInfo.getResult().get(0).getTpnm();
            // The results are turned back into JSON and parsed with parseTopicInfoList to get a
            // list of topic info, which is passed as a Serializable extra.
            String json = new Gson().toJson(activity.detailInfo.getResult());
            System.out.println("a = " + json);
            List listTheme = GsonUtil.parseTopicInfoList(json);
            System.out.println("listTheme = " + listTheme);
            if (mode == 0) {
                // 进入话题
                Intent intent = new Intent(activity, ThemeActivity.class);
                intent.putExtra("list", (Serializable) listTheme);
                // themeID here is filled from activity.topicName, and topicName from the topicType
                // just set.
                intent.putExtra("themeID", activity.topicName);
                intent.putExtra("topicID", activity.topicId);
                intent.putExtra("topicName", activity.topicType);
                intent.putExtra("position", 0);
                activity.startActivity(intent);
            } else {
                // 进入回帖
                Intent replyIntent = new Intent(activity,
                        ThemereplyActivity.class);
                replyIntent.putExtra("topicID", activity.topicId);
                replyIntent.putExtra("themeID",
                        UserSession.themeId);
                replyIntent.putExtra("topicName",
                        UserSession.topicName);
                replyIntent.putExtra("time", activity.detailInfo.getResult()
                        .get(0).getTmrs());
                // nmpr is parsed to an int, so a non-numeric value makes parseInt throw before the
                // activity starts.
                replyIntent.putExtra("numpr", Integer.parseInt(activity.detailInfo.getResult()
                        .get(0).getNmpr()));
                // The avatar URL is the header, then "av", then the user id, then ".jpg"; a header
                // of "h/" and an id of "42" give "h/av42.jpg".
                replyIntent.putExtra("icon", activity.detailInfo.getAvatURLHeader() + "av"
                        + activity.detailInfo.getResult().get(0).getUsid() + ".jpg");
                replyIntent.putExtra("userName", activity.detailInfo
                        .getResult().get(0).getUsnm());
                replyIntent.putExtra("themeAuthorID", activity.detailInfo.getResult().get(0).getUsid());
                replyIntent
                        .putExtra("text", activity.detailInfo
                                .getResult().get(0).getText());
                replyIntent
                        .putExtra("themeFile", activity.detailInfo
                                .getResult().get(0).getFile());
                replyIntent
                        .putExtra("modifyStat",
                                activity.modifyStat);
                replyIntent.putExtra("copy", 2);
                activity.startActivity(replyIntent);
            }
        }
    }
}
