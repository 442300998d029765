/*
 * Handles the first page of likers: the response is parsed into activity.detailInfo, and its
 * result replaces praiseList. A status of "1" shows the list with a new SupportAdapter over
 * praiseList, and any other status hides the list.
 */
package com.garvenor.community.TJBasePage.Ui;

import android.view.View;

import com.garvenor.community.TJUtils.GsonUtil;
import com.garvenor.community.TJBasePage.adapter.SupportAdapter;

class PraiseListResponseListener implements com.android.volley.Response.Listener<String> {

    final ThemereplyActivity activity;
    PraiseListResponseListener(ThemereplyActivity activity) {this.activity = activity;}

    @Override
    public void onResponse(String s) {
        // Reset so that the next-page listener never drops its first response as a repeat of an
        // older one.
        activity.lastPraiseResponse=null;
        System.out.println("s = " + s);
        activity.detailInfo = GsonUtil.parseDetailInfo(s);
        activity.praiseList = activity.detailInfo.getResult();
        if (activity.detailInfo.getStatus().equals("1")) {
            activity.listView.setVisibility(View.VISIBLE);
            activity.supportAdapter = new SupportAdapter(activity, activity.requestQueue, activity.topicId, activity.themeId, null, activity.praiseList,activity.detailInfo.getAvatURLHeader());
            activity.listView.setAdapter(activity.supportAdapter);
            System.out.println("getPostpraiseinfo" + s);
        } else {
            activity.listView.setVisibility(View.GONE);
        }
    }
}
