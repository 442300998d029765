/*
 * Volley success callback that logs the raw response, parses it with Gson into GsonParse, and
 * finishes the activity it was built with only when status equals "1"; any other status leaves the
 * screen open.
 */
package com.garvenor.community.TJBasePage.Ui;

import com.android.volley.Response.Listener;
import com.google.gson.Gson;
import com.garvenor.community.TJUtils.model.GsonParse;

class DeleteResponseListener implements Listener<String> {

	final CommenActivity activity;
	
	DeleteResponseListener(CommenActivity activity){
		this.activity = activity;
	}
	@Override
	public void onResponse(String response) {
		System.out.println("删除" + response);
		Gson gson = new Gson();
		GsonParse gsonParse = gson.fromJson(response, GsonParse.class);
		if (gsonParse.status.equals("1")) {
			activity.finish();
		}
	}

}
