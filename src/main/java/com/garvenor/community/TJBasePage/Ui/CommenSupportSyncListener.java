/*
 * Handles the server reply to a support sync. It parses the JSON with Gson into GsonParse and
 * records the outcome in activity.syncStatus. On success it reconciles the local tbl_support rows
 * for the current user, topic, theme and post through a SupportDao that is opened here and closed
 * at the end.
 */
package com.garvenor.community.TJBasePage.Ui;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.garvenor.community.TJUtils.SupportDao;
import com.garvenor.community.TJUtils.UserSession;
import com.garvenor.community.TJUtils.model.GsonParse;
import com.garvenor.community.TJUtils.model.Support;

import java.util.List;

class CommenSupportSyncListener implements Response.Listener<String> {
    final CommenActivity activity;

    CommenSupportSyncListener(CommenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        System.out.println(response);

        Gson gson = new Gson();
        GsonParse result = gson.fromJson(response, GsonParse.class);

        // Any status other than "1" is recorded as "2", and only "1" goes on to touch the local
        // table.
        if (result.status.equals("1")) {
            activity.syncStatus = "1";
            System.out.println(" 回复同步成功= ");
        } else {
            activity.syncStatus = "2";
        }

        if (activity.syncStatus.equals("1"))
        {
            activity.supportDao = new SupportDao(activity);

            // Each id is parsed with Integer.valueOf before it is joined into the SQL text, so a
            // non-numeric id throws NumberFormatException here. For example, userId "12", topicId
            // "3", themeId "7" and postId "40" give "... where userID =12 and socialID =3 and
            // themeID = 7 and commentID =40".
            String sqlStr = "Select * from tbl_support where userID =" + Integer.valueOf(UserSession.userId)
                    + " and socialID =" + Integer.valueOf(activity.topicId) + " and themeID = " + Integer.valueOf(activity.themeId)
                    + " and commentID =" + Integer.valueOf(activity.postId);

            List<Support> supportList = activity.supportDao.query(sqlStr);

            for ( int i = 0; i < supportList.size(); i++) {
                // A row with status 1 and uploadStatus 0 is rewritten with uploadStatus 2. A row
                // with status 0 and uploadStatus 1 is deleted. Rows in any other state are left as
                // they are.
                if (supportList.get(i).status == 1 && supportList.get(i).uploadStatus == 0) {
                    Support support = new Support();
                    support.socialID = Integer.valueOf(activity.topicId); // 微社区对应ID
                    support.themeID = Integer.valueOf(activity.themeId); // 主题ID
                    support.commentID = supportList.get(i).commentID;
                    support.userID = Integer.valueOf(UserSession.userId);
                    support.status = 1;
                    support.uploadStatus = 2;
                    // Clearing praisePostData means CommenPraiseSubmitRequest sends an empty
                    // payload until something sets the field again.
                    activity.praisePostData = "";
                    activity.supportDao.updateStatus(support);
                } else if (supportList.get(i).status == 0 && supportList.get(i).uploadStatus == 1) {
                    Support support = new Support();
                    support.socialID = Integer.valueOf(activity.topicId); // 微社区对应ID
                    support.themeID = Integer.valueOf(activity.themeId); // 主题ID
                    support.commentID = supportList.get(i).commentID; // 评论ID
                    support.userID = Integer.valueOf(UserSession.userId);
                    activity.praisePostData = "";
                    activity.supportDao.delete(support);
                }
            }

            // The DAO is closed only on the success branch, which is the only place it is opened.
            activity.supportDao.close();
        }
    }
}
