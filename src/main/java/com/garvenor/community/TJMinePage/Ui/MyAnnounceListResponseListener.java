/*
 * Handles the posts-list reply: status "1" replaces the list and adapter, status "2" hides the
 * list, and any other status only clears title.
 */
package com.garvenor.community.TJMinePage.Ui;

import android.view.View;

import com.android.volley.Response.Listener;
import com.garvenor.community.TJMinePage.adapter.AnnounceAdapter;
import com.garvenor.community.TJUtils.GsonUtil;
import com.garvenor.community.TJUtils.model.DetailInfo;

class MyAnnounceListResponseListener implements Listener<String> {
	final MyAnnounceActivity activity;

	MyAnnounceListResponseListener(MyAnnounceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		// Reset first, so title is null unless this reply succeeds; on success it holds the raw
		// reply.
		activity.title = null;
		System.out.println(response);
		DetailInfo info = GsonUtil.parseDetailInfo(response);

		if (info.getStatus().equals("1")) {
			activity.releasedList = info.getResult();
			// Both fields then point to the same list object, not a copy.
			activity.releasedNextList = activity.releasedList;
			activity.title = response;
			activity.adapter = new AnnounceAdapter(activity,
					activity.releasedList, info.getURLHeader());
			activity.listView.setAdapter(activity.adapter);

		} else if (info.getStatus().equals("2")) {
			activity.listView.setVisibility(View.GONE);
		}
	}
}
