/*
 * Appends a further page of topics to owner.topicDetail and refreshes the list adapter, or shows
 * the footer view when the page's status is not "1".
 */
package com.garvenor.community.main.Ui;

import android.content.SharedPreferences;
import android.view.View;

import com.android.volley.Response;
import com.garvenor.community.TJUtils.GsonUtil;
import com.garvenor.community.TJUtils.model.DetailInfo;
import com.google.gson.Gson;

class ListResponseListener implements Response.Listener<String> {
    final FindFragment owner;

    ListResponseListener(FindFragment f) {
        owner = f;
    }

    @Override
    public void onResponse(String s) {
        DetailInfo di = GsonUtil.parseDetailInfo(s);
        System.out.println("s = " + s);
        String ss = di.getStatus();
        if ((ss != null) && ss.equals("1")) {
            owner.footerView.setVisibility(View.GONE);
            // Entries are appended in place to topicDetail's result list. topicDetail must already
            // be set by the home response, or this line fails.
            owner.topicDetail.getResult().addAll(di.getResult());
            SharedPreferences.Editor editor = owner.prefs.edit();
            // The cache keeps the merged list, so a later start shows every page loaded.
            editor.putString("stringinteres", new Gson().toJson(owner.topicDetail));
            editor.commit();
            owner.adapter.notifyDataSetChanged();
        } else {
            owner.footerView.setVisibility(View.VISIBLE);
        }
    }

}
