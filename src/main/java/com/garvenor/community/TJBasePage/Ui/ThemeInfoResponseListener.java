/*
 * Handles a fresh page of replies. It clears the duplicate tracker, parses the response into
 * activity.detailInfo and takes its result as replyList. For status "1" it shows the list with a
 * new ThemeReplyAdapter over replyList and saves the info with mode 0. Any other status hides the
 * list.
 */
package com.garvenor.community.TJBasePage.Ui;

import android.view.View;

import com.garvenor.community.TJUtils.GsonUtil;
import com.garvenor.community.TJBasePage.adapter.ThemeReplyAdapter;

class ThemeInfoResponseListener implements com.android.volley.Response.Listener<String> {

    final ThemereplyActivity activity;
    ThemeInfoResponseListener(ThemereplyActivity activity) {this.activity = activity;}

    @Override
    public void onResponse(String s) {
        System.out.println("评论 = " +s);
        // Reset so that the first next-page response is compared against nothing and is never
        // dropped as a repeat.
        activity.lastListResponse = null;
        activity.detailInfo=GsonUtil.parseDetailInfo(s);
        // The adapter holds replyList itself, so later pages added to replyList appear in it.
        activity.replyList = activity.detailInfo.getResult();
        if(activity.detailInfo.getStatus().equals("1")) {
            activity.listView.setVisibility(View.VISIBLE);
            activity.themeReplyAdapter = new ThemeReplyAdapter(activity, activity.requestQueue, activity.replyList, activity.detailInfo.getURLHeader(),activity.detailInfo.getAvatURLHeader(), activity.topicId, activity.themeId,activity.topicName,activity.themeAuthorId);
            activity.listView.setAdapter(activity.themeReplyAdapter);
            activity.themeReplyAdapter.notifyDataSetChanged();
            System.out.println("getPostINfo" + s);
            activity.saveDetailInfo(activity.detailInfo, 0);
        }else{
            activity.listView.setVisibility(View.GONE);
        }
    }
}
