/*
 * On a response whose status is "1", calls requestCommentList, lowers commentCount by one and
 * shows the count label only while the count is non-zero; other statuses change nothing. Example:
 * a count of 1 becomes 0 and the label is hidden.
 */
package com.garvenor.community.TJBasePage.Ui;

import android.view.View;

import com.android.volley.Response.Listener;
import com.google.gson.Gson;
import com.garvenor.community.TJUtils.model.GsonParse;

class SupportResponseListener implements Listener<String> {

	final CommenActivity activity;
	
	SupportResponseListener(CommenActivity activity){
		this.activity = activity;
	}
	@Override
	public void onResponse(String response) {
		System.out.println(response);
		Gson gson = new Gson();
		GsonParse gsonParse = gson.fromJson(response, GsonParse.class);
		if (gsonParse.status.equals("1")) {
			activity.requestCommentList();
			activity.commentCount--;
			activity.commentCountText.setText(activity.commentCount + "");
			if (activity.commentCount == 0) {
				activity.commentCountText.setVisibility(View.GONE);
			} else {
				activity.commentCountText.setVisibility(View.VISIBLE);
			}
		}
	}

}
