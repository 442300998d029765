/*
 * Handles the home response: it parses it into owner.topicDetail and caches the raw text under
 * "stringinteres". When the status is "1", it ends any refresh and shows the list if the fragment
 * is visible.
 */
package com.garvenor.community.main.Ui;

import android.content.SharedPreferences;

import com.android.volley.Response;
import com.garvenor.community.TJUtils.GsonUtil;

class HomeResponseListener implements Response.Listener<String> {
    final FindFragment owner;

    HomeResponseListener(FindFragment f) {
        owner = f;
    }

    @Override
    public void onResponse(String s) {
        owner.topicDetail = GsonUtil.parseDetailInfo(s);
        System.out.println("新首页 = " + s);
        // The raw text is cached before the status check, so a response with another status also
        // replaces the cached copy.
        SharedPreferences.Editor editor = owner.prefs.edit();
        editor.putString("stringinteres", s);
        editor.commit();
        String ss = owner.topicDetail.getStatus();
        if ((ss != null) && ss.equals("1")) {
            if (owner.refreshing) {
                owner.swipeRefresh.setRefreshing(false);
                owner.refreshing = false;
            }
            owner.refreshing = false;
            if (owner.isVisible()) {
                owner.showTopicList(owner.topicDetail);
            }
        }
    }
}
