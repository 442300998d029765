package com.garvenor.community.TJBasePage.Ui;

import android.view.View;

import com.garvenor.community.TJUtils.GsonUtil;
import com.garvenor.community.TJUtils.model.DetailInfo;
import com.garvenor.community.TJBasePage.adapter.ThemeReplyAdapter;

/**
 * Handles the first page of the copy list. It parses into a local DetailInfo, so
 * activity.detailInfo is not replaced.
 */
class TempInfoResponseListener implements com.android.volley.Response.Listener<String> {

    final ThemereplyActivity activity;
    TempInfoResponseListener(ThemereplyActivity activity) {this.activity = activity;}

    @Override
    public void onResponse(String s) {
        System.out.println("临摹 = " + s);
        // lastListResponse is shared with reply paging, so it is cleared for this list too.
        activity.lastListResponse=null;

        DetailInfo detailInfo = new DetailInfo();
        detailInfo=GsonUtil.parseDetailInfo(s);
        activity.copyResult = detailInfo.getResult();
        activity.copyList = activity.copyResult;
        if(detailInfo.getStatus().equals("1")) {
            activity.contentView.setVisibility(View.VISIBLE);
            // Reuses the replyAdapter field, so later notifyDataSetChanged calls on it refresh
            // copyList.
            activity.replyAdapter = new ThemeReplyAdapter(activity, activity.adapterHelper, activity.copyList, detailInfo.getURLHeader(),detailInfo.getAvatURLHeader(), activity.topicId, activity.themeId,activity.themeDetail,activity.hostId);
            activity.listView.setAdapter(activity.replyAdapter);
            activity.replyAdapter.notifyDataSetChanged();
            activity.applyDetail(detailInfo, 0);
        }else{
            activity.contentView.setVisibility(View.GONE);
        }
    }
}
