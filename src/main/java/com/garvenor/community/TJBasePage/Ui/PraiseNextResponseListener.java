/*
 * Appends a further page of likers to praiseList and rebuilds the list adapter while keeping the
 * user's scroll position. A status other than "1" shows the footer view instead.
 */
package com.garvenor.community.TJBasePage.Ui;

import android.view.View;

import com.garvenor.community.TJUtils.GsonUtil;
import com.garvenor.community.TJBasePage.adapter.SupportAdapter;

class PraiseNextResponseListener implements com.android.volley.Response.Listener<String> {

    final ThemereplyActivity activity;
    PraiseNextResponseListener(ThemereplyActivity activity) {this.activity = activity;}

    @Override
    public void onResponse(String s) {

        activity.detailInfo = GsonUtil.parseDetailInfo(s);
        System.out.println("getpostnextinfo" + activity.detailInfo);
        if (activity.detailInfo.getStatus().equals("1")) {
            // A response string identical to the previous one is ignored, so the same page is not
            // appended twice.
            if (!s.equals(activity.lastPraiseResponse)) {
                activity.footerView.setVisibility(View.GONE);
                System.out.println(s);
                activity.lastPraiseResponse = s;
                activity.praiseList.addAll(activity.detailInfo.getResult());
                int firstPosition = activity.listView.getFirstVisiblePosition();
                View firstChild = activity.listView.getChildAt(0);
                // Offset of the first visible row from the list's top padding. For example, a row
                // top of 4 with a padding of 10 gives -6, and the offset is 0 when no row is
                // shown.
                int firstTop = firstChild == null ? 0 : firstChild.getTop() - activity.listView.getPaddingTop();
                activity.supportAdapter = new SupportAdapter(activity, activity.requestQueue, activity.topicId, activity.themeId, null, activity.praiseList,activity.detailInfo.getAvatURLHeader());
                activity.listView.setAdapter(activity.supportAdapter);
                activity.supportAdapter.notifyDataSetChanged();
                // Restores the position saved above, which setAdapter resets.
                activity.listView.setSelectionFromTop(firstPosition, firstTop);
            }
        } else {
            activity.footerView.setVisibility(View.VISIBLE);
        }
    }
}
