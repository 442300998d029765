/*
 * Receives the theme lookup reply, stores its result list on the activity, and passes that list
 * with the requested topic and theme ids to ThemeActivity.
 */
package com.garvenor.community.TJMinePage.Ui;

import android.content.Intent;

import com.android.volley.Response.Listener;
import com.garvenor.community.TJBasePage.Ui.ThemeActivity;
import com.garvenor.community.TJUtils.GsonUtil;
import com.garvenor.community.TJUtils.model.TopicInfo;

import java.io.Serializable;

/**
 * Opens ThemeActivity at position 0 with the fetched topic list. An empty or missing reply
 * list opens nothing.
 */
class MyAnnounceTopicResponseListener implements Listener<String> {
	final MyAnnounceActivity activity;
	final String topicId;
	final String themeId;

	MyAnnounceTopicResponseListener(MyAnnounceActivity activity, String topicId, String themeId) {
		this.activity = activity;
		this.topicId= topicId;
		this.themeId=themeId;

	}

	@Override
	public void onResponse(String s) {
		System.out.println("s = " + s);
		TopicInfo topicInfo = GsonUtil.parseTopicInfo(s);
		// Assigned before the empty check, so an empty or null result still replaces the
		// activity's previous topicList.
		activity.topicList = topicInfo.getResult();
		if (activity.topicList == null || activity.topicList.isEmpty()) {
			return;
		}
		activity.topicList.get(0).setFile(
				activity.topicList.get(0).getFile());
		// The first entry's tpid is overwritten with the requested topic id.
		activity.topicList.get(0).setTpid(topicId);
		Intent intent = new Intent(activity, ThemeActivity.class);
		// The cast throws ClassCastException unless the runtime list type implements Serializable.
		intent.putExtra("list", (Serializable) activity.topicList);
		intent.putExtra("topicID", topicId);
		intent.putExtra("topicName", activity.topicList.get(0).getTpnm());

		intent.putExtra("themeID", themeId);
		intent.putExtra("position", 0);
		activity.startActivity(intent);

	}
	
}
