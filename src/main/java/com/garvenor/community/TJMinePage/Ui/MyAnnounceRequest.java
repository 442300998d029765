/*
 * Builds the form for a posts-list request: the session's userID and token plus the workID of the
 * last list entry.
 */
package com.garvenor.community.TJMinePage.Ui;

import com.android.volley.AuthFailureError;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.StringRequest;
import com.garvenor.community.TJUtils.UserSession;

import java.util.HashMap;
import java.util.Map;

class MyAnnounceRequest extends StringRequest {
	final MyAnnounceActivity activity;

	MyAnnounceRequest(MyAnnounceActivity activity, int method,
			String url, Listener listener,
			ErrorListener errorListener) {
		super(method, url, listener, errorListener);
		this.activity = activity;
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		HashMap<String, String> params = new HashMap();
		params.put("authorityKey", "AUTHORITY_KEY_PLACEHOLDER");
		params.put("userID", UserSession.userId);
		params.put("token", UserSession.token);
		// Read when Volley calls getParams: with 3 entries, index 3 - 1 = 2 is used; an empty list
		// makes get(-1) throw IndexOutOfBoundsException.
		params.put("workID",
				activity.releasedNextList.get(-1
						+ activity.releasedNextList.size()).getWkid());
		
		return params;
	}
}
