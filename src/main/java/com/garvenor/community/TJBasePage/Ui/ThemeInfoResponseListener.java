package com.garvenor.community.TJBasePage.Ui;

import android.view.View;

import com.garvenor.community.TJUtils.GsonUtil;
import com.garvenor.community.TJUtils.model.DetailInfo;
import com.garvenor.community.TJBasePage.adapter.ThemeReplyAdapter;

/**
 * Handles the first reply page. It replaces activity.detailInfo and binds a new ThemeReplyAdapter
 * to the shared list view.
 */
class ThemeInfoResponseListener implements com.android.volley.Response.Listener<String> {

    final ThemereplyActivity activity;
    ThemeInfoResponseListener(ThemereplyActivity activity) {this.activity = activity;}

    @Override
    public void onResponse(String s) {
        System.out.println("评论 = " +s);
        // Clearing this lets the first next-page body after a reload be accepted even if it equals
        // one seen before.
        activity.lastListResponse = null;
        activity.detailInfo = new DetailInfo();
        activity.detailInfo=GsonUtil.parseDetailInfo(s);
        activity.replyResult = activity.detailInfo.getResult();
        // replyList and replyResult are the same list object, so later pages added to replyList
        // appear in this adapter.
        activity.replyList = activity.replyResult;
        if(activity.detailInfo.getStatus().equals("1")) {
            activity.contentView.setVisibility(View.VISIBLE);
            activity.replyAdapter = new ThemeReplyAdapter(activity, activity.adapterHelper, activity.replyResult, activity.detailInfo.getURLHeader(),activity.detailInfo.getAvatURLHeader(), activity.topicId, activity.themeId,activity.themeDetail,activity.hostId);
            activity.listView.setAdapter(activity.replyAdapter);
            activity.replyAdapter.notifyDataSetChanged();
            System.out.println("getPostINfo" + s);
            activity.applyDetail(activity.detailInfo, 0);
        }else{
            activity.contentView.setVisibility(View.GONE);
        }
    }
}
