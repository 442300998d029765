package com.garvenor.community.TJMinePage.Ui;

import android.view.View;

import com.android.volley.Response.Listener;
import com.garvenor.community.TJMinePage.adapter.AnnounceAdapter;
import com.garvenor.community.TJUtils.GsonUtil;
import com.garvenor.community.TJUtils.model.DetailInfo;

class MyAnnounceListResponseListener implements Listener<String> {
	final MyAnnounceActivity activity;

	MyAnnounceListResponseListener(MyAnnounceActivity paramMyAnnounceActivity) {
		this.activity = paramMyAnnounceActivity;
	}

	@Override
	public void onResponse(String paramString) {
		// title is cleared first and set to the raw reply only on status "1", so it is null after
		// any other reply.
		activity.title = null;
		System.out.println(paramString);
		DetailInfo localDetailInfo = new DetailInfo();
		localDetailInfo = GsonUtil.parseDetailInfo(paramString);

		if (localDetailInfo.getStatus().equals("1")) {
			activity.releasedList = localDetailInfo.getResult();
			// Both fields now refer to the same list object, so a change made through either one
			// shows in both.
			activity.releasedNextList = activity.releasedList;
			activity.title = paramString;
			activity.adapter = new AnnounceAdapter(activity,
					activity.releasedList, localDetailInfo.getURLHeader());
			activity.listView.setAdapter(activity.adapter);

		} else if (localDetailInfo.getStatus().equals("2")) {
			activity.listView.setVisibility(View.GONE);
		}
	}
}
