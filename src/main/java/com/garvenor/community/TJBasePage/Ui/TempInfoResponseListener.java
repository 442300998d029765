/*
 * Handles the first page of the copy list. It parses the response into a local DetailInfo and
 * stores its result as copyList. For status "1" it shows the list through a new ThemeReplyAdapter
 * built on copyList, then saves the info with mode 0. Any other status hides the list.
 */
package com.garvenor.community.TJBasePage.Ui;

import android.view.View;

import com.garvenor.community.TJUtils.GsonUtil;
import com.garvenor.community.TJUtils.model.DetailInfo;
import com.garvenor.community.TJBasePage.adapter.ThemeReplyAdapter;

class TempInfoResponseListener implements com.android.volley.Response.Listener<String> {

    final ThemereplyActivity activity;
    TempInfoResponseListener(ThemereplyActivity activity) {this.activity = activity;}

    @Override
    public void onResponse(String s) {
        System.out.println("临摹 = " + s);
        // Cleared so that the following next-page response for copyList is never skipped as a
        // repeat.
        activity.lastListResponse=null;

        DetailInfo detailInfo = GsonUtil.parseDetailInfo(s);
        // copyList is replaced even when the status is not "1" and the list gets hidden.
        activity.copyList = detailInfo.getResult();
        if(detailInfo.getStatus().equals("1")) {
            activity.listView.setVisibility(View.VISIBLE);
            // Reuses the themeReplyAdapter field, so later notifyDataSetChanged calls on it refresh
            // copyList.
            activity.themeReplyAdapter = new ThemeReplyAdapter(activity, activity.requestQueue, activity.copyList, detailInfo.getURLHeader(),detailInfo.getAvatURLHeader(), activity.topicId, activity.themeId,activity.topicName,activity.themeAuthorId);
            activity.listView.setAdapter(activity.themeReplyAdapter);
            activity.themeReplyAdapter.notifyDataSetChanged();
            activity.saveDetailInfo(detailInfo, 0);
        }else{
            activity.listView.setVisibility(View.GONE);
        }
    }
}
