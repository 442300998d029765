/*
 * Appends the next page of replies to replyList, notifies themeReplyAdapter, and stores the parsed
 * info with saveDetailInfo mode 0. A status other than "1" shows the footer. activity.detailInfo
 * is overwritten by every response, whatever its status.
 */
package com.garvenor.community.TJBasePage.Ui;

import android.view.View;

import com.garvenor.community.TJUtils.GsonUtil;

class ReplyNextResponseListener implements com.android.volley.Response.Listener<String> {

    final ThemereplyActivity activity;
    ReplyNextResponseListener(ThemereplyActivity activity) {this.activity = activity;}

    @Override
    public void onResponse(String s) {
        System.out.println("评论next = " + s);
        activity.detailInfo = GsonUtil.parseDetailInfo(s);
        if(activity.detailInfo.getStatus().equals("1")) {
            // Skips a response equal to the last one. lastListResponse tracks this for both reply
            // and copy paging.
            if(!s.equals(activity.lastListResponse)) {
                activity.footerView.setVisibility(View.GONE);
                System.out.println(s);
                activity.lastListResponse = s;
                activity.replyList.addAll(activity.detailInfo.getResult());
                activity.themeReplyAdapter.notifyDataSetChanged();
                activity.saveDetailInfo(activity.detailInfo, 0);
            }
        }else{
            activity.footerView.setVisibility(View.VISIBLE);
        }
    }
}
