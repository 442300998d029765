package com.garvenor.community.TJMinePage.Ui;

import com.android.volley.AuthFailureError;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Fetches one theme's post info. It sends only the authority key, topicID and themeID, with no
 * token or userID, unlike the other requests here.
 */
class MyAnnounceThemeRequest extends StringRequest {
	final MyAnnounceActivity activity;
	final String topicId;
	final String themeId;
	MyAnnounceThemeRequest(MyAnnounceActivity paramMyAnnounceActivity, int paramInt,
			String paramString, Listener paramListener,
			ErrorListener paramErrorListener, String paramTopicId, String paramThemeId) {
		super(paramInt, paramString, paramListener, paramErrorListener);
		activity = paramMyAnnounceActivity;
		this.topicId=paramTopicId;
		this.themeId=paramThemeId;
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		HashMap<String, String> localHashMap = new HashMap();
		localHashMap.put("authorityKey", "AUTHORITY_KEY_PLACEHOLDER");

		localHashMap.put("topicID", topicId);
		localHashMap.put("themeID", themeId);
		return localHashMap;
	}
}
