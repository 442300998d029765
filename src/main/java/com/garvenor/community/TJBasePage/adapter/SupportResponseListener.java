/*
 * Handles the server reply to a like upload from ThemeReplyAdapter. It parses the JSON status and,
 * when the server confirms, brings this user's local like rows for the theme in line with what was
 * sent. Rows that were liked but not yet uploaded are marked as uploaded. Rows that were unliked
 * while waiting for upload are deleted, and praisePostData is emptied so the same data is not sent
 * again.
 */
package com.garvenor.community.TJBasePage.adapter;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.garvenor.community.TJUtils.SupportDao;
import com.garvenor.community.TJUtils.UserSession;
import com.garvenor.community.TJUtils.model.GsonParse;
import com.garvenor.community.TJUtils.model.Support;

import java.util.List;

class SupportResponseListener implements Response.Listener<String> {
    final ThemeReplyAdapter adapter;

    SupportResponseListener(ThemeReplyAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResponse(String response) {
        System.out.println(response);
        // Only status "1" is treated as success; praiseReplyStatus records "1" or "2" so the branch
        // below can test it.
        if (new Gson().fromJson(response, GsonParse.class).status.equals("1")) {
            adapter.praiseReplyStatus = "1";
            System.out.println(" 回复同步成功= ");
        } else {
            adapter.praiseReplyStatus = "2";
        }
        if (adapter.praiseReplyStatus.equals("1")) {
            // Reconcile the local like records of this theme with the confirmed server state
            adapter.supportDao = new SupportDao(adapter.activity);
            // Only reply rows (commentID above zero) are reconciled, limited to the session user,
            // topic and theme; Integer.valueOf throws NumberFormatException if any of these ids is
            // not numeric.
            String query = "Select * from tbl_support where userID =" + Integer.valueOf(UserSession.userId) + " and socialID =" + Integer.valueOf(adapter.topicId) + " and themeID = " + Integer.valueOf(adapter.themeId) + " and commentID > 0";
            List<Support> list2 = adapter.supportDao.query(query);
            int i = 0;
            while (i < list2.size()) {
                // Status 1 with uploadStatus 0 becomes uploadStatus 2, so a row (1, 0) is
                // rewritten as (1, 2). Status 0 with uploadStatus 1 is deleted. Every other pair
                // is left as it is.
                if (list2.get(i).status.intValue() == 1 && list2.get(i).uploadStatus.intValue() == 0) {
                    Support bean = new Support();
                    bean.socialID = Integer.valueOf(adapter.topicId);
                    bean.themeID = Integer.valueOf(adapter.themeId);
                    bean.commentID = list2.get(i).commentID;
                    bean.userID = Integer.valueOf(UserSession.userId);
                    bean.status = Integer.valueOf(1);
                    bean.uploadStatus = Integer.valueOf(2);
                    adapter.praisePostData = "";
                    adapter.supportDao.updateStatus(bean);
                } else if (list2.get(i).status.intValue() == 0 && list2.get(i).uploadStatus.intValue() == 1) {
                    Support lowBean = new Support();
                    lowBean.socialID = Integer.valueOf(adapter.topicId);
                    lowBean.themeID = Integer.valueOf(adapter.themeId);
                    lowBean.commentID = list2.get(i).commentID;
                    lowBean.userID = Integer.valueOf(UserSession.userId);
                    adapter.praisePostData = "";
                    adapter.supportDao.delete(lowBean);
                }
                i++;
            }
        }
        adapter.supportDao.close();
    }
}
