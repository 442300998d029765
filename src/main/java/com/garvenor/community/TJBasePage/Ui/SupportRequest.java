/*
 * Volley string request for a support action on a post. getParams sends the session token and user
 * id with the activity's role, topic, theme and post ids and post author id. The activity's
 * postFile goes under the imgName key. Volley reads these values when it encodes the body, so they
 * reflect the activity at send time.
 */
package com.garvenor.community.TJBasePage.Ui;

import com.android.volley.AuthFailureError;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.StringRequest;
import com.garvenor.community.TJUtils.UserSession;

import java.util.HashMap;
import java.util.Map;

class SupportRequest extends StringRequest {

	final CommenActivity activity;

	SupportRequest(CommenActivity activity, int method, String url,
			Listener<String> listener, ErrorListener errorListener) {
		super(method, url, listener, errorListener);
		this.activity = activity;
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("authorityKey", "YOUR_AUTHORITY_KEY");
		map.put("token", UserSession.token);
		map.put("userID", UserSession.userId);
		map.put("userType", activity.role);
		map.put("topicID", activity.topicId);
		map.put("themeID", activity.themeId);
		map.put("postID", activity.postId);
		map.put("imgName", activity.postFile);
		map.put("postAuthorID", activity.postAuthorId);
		return map;
	}
}
