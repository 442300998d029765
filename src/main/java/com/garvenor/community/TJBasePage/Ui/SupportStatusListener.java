/*
 * Handles the server's reply to a praise change and brings the local support table in line with
 * it. The reply's status is stored as praiseReplyStatus. Only when that status is "1" does it
 * update or delete the row, and which one depends on the activity's praiseStatus and uploadStatus.
 * A new SupportDao is opened for each reply and closed at the end.
 */
package com.garvenor.community.TJBasePage.Ui;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.garvenor.community.TJUtils.SupportDao;
import com.garvenor.community.TJUtils.UserSession;
import com.garvenor.community.TJUtils.model.GsonParse;
import com.garvenor.community.TJUtils.model.Support;

class SupportStatusListener implements Response.Listener<String> {
    SupportStatusListener(ThemeActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onResponse(String response) {
        System.out.println("status = " + activity.praiseStatus);
        System.out.println("uploaderStatus = " + activity.uploadStatus);
        // The DAO is stored on the activity and closed at the end of this method, so one is opened
        // per reply.
        activity.supportDb = new SupportDao(activity);
        System.out.println(response);
        // Status "1" means success; praiseReplyStatus stores the outcome as "1" or "2" for the
        // checks below.
        GsonParse gson = new Gson().fromJson(response, GsonParse.class);
        if (gson.status.equals("1"))
        {
            activity.praiseReplyStatus = "1";
            System.out.println("status = " + activity.praiseStatus);
            System.out.println("uploaderStatus = " + activity.uploadStatus);
        }
        else
        {
            activity.praiseReplyStatus = "2";
        }

        // praiseStatus 1 with uploadStatus 0: a successful reply updates the stored row for this
        // topic, theme and user to status 1 and uploadStatus 2, and a failed reply changes
        // nothing.
        if((activity.praiseStatus == 1)&&(activity.uploadStatus == 0))
        {
            if(activity.praiseReplyStatus.equals("1"))
            {
                Support support = new Support();
                // The ids are strings on the activity and in UserSession; Integer.valueOf throws
                // NumberFormatException if any of them is not numeric.
                support.socialID = Integer.valueOf(activity.topicId);
                support.themeID = Integer.valueOf(activity.themeId);
                support.commentID = Integer.valueOf(0);
                support.userID = Integer.valueOf(UserSession.userId);
                support.status = 1;
                support.uploadStatus = 2;
                activity.supportDb.updateStatus(support);
            }
        }
        else
        {
            // praiseStatus 0 with uploadStatus 1: a successful reply deletes the matching row, and
            // every other pair of values leaves the table alone.
            if((activity.praiseStatus == 0)&&(activity.uploadStatus == 1))
            {
                if(activity.praiseReplyStatus.equals("1"))
                {
                    Support support = new Support();
                    support.socialID = Integer.valueOf(activity.topicId);
                    support.themeID = Integer.valueOf(activity.themeId);
                    support.commentID = Integer.valueOf(0);
                    support.userID = Integer.valueOf(UserSession.userId);
                    activity.supportDb.delete(support);
                }
            }
        }

        activity.supportDb.close();
    }

    final ThemeActivity activity;
}
