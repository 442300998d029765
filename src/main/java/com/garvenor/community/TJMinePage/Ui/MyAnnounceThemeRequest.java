/*
 * Builds the form for a topic and theme lookup; unlike the other requests here, it sends no token
 * or userID.
 */
package com.garvenor.community.TJMinePage.Ui;

import com.android.volley.AuthFailureError;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class MyAnnounceThemeRequest extends StringRequest {
	final MyAnnounceActivity activity;
	/**
	 * Fixed at construction, so later changes to the list don't alter what this request sends.
	 */
	final String topicId;
	final String themeId;
	MyAnnounceThemeRequest(MyAnnounceActivity activity, int method,
			String url, Listener listener,
			ErrorListener errorListener, String topicId, String themeId) {
		super(method, url, listener, errorListener);
		this.activity = activity;
		this.topicId=topicId;
		this.themeId=themeId;
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		HashMap<String, String> params = new HashMap();
		params.put("authorityKey", "AUTHORITY_KEY_PLACEHOLDER");

		params.put("topicID", topicId);
		params.put("themeID", themeId);
		return params;
	}
}
