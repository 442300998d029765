/*
 * Appends the next page to copyList, notifies themeReplyAdapter, and saves the parsed info with
 * mode 0. A status other than "1" shows the footer. The response is parsed into a local object, so
 * activity.detailInfo is left unchanged.
 */
package com.garvenor.community.TJBasePage.Ui;

import android.view.View;

import com.garvenor.community.TJUtils.GsonUtil;
import com.garvenor.community.TJUtils.model.DetailInfo;

class TempNextResponseListener implements com.android.volley.Response.Listener<String> {

    final ThemereplyActivity activity;
    TempNextResponseListener(ThemereplyActivity activity) {this.activity = activity;}

    @Override
    public void onResponse(String s) {
        System.out.println("临摹next = " + s);

        DetailInfo detailInfo = GsonUtil.parseDetailInfo(s);
        if (detailInfo.getStatus().equals("1")) {
            // lastListResponse is shared with reply paging, and an unchanged response string is
            // treated as the same page and skipped.
            if (!s.equals(activity.lastListResponse)) {
                activity.footerView.setVisibility(View.GONE);
                System.out.println(s);
                activity.lastListResponse = s;
                // copyList must be non-null. It is the list held by themeReplyAdapter after
                // TempInfoResponseListener ran.
                activity.copyList.addAll(detailInfo.getResult());
                activity.themeReplyAdapter.notifyDataSetChanged();
                activity.saveDetailInfo(detailInfo, 0);
            }
        } else {
            activity.footerView.setVisibility(View.VISIBLE);
        }
    }
}
