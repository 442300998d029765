/*
 * Volley string request that posts a comment. getParams builds the form body from UserSession and
 * from the topic, theme and post fields of the activity it holds, plus the comment box text.
 * Volley calls getParams when it builds the request body, so the values are read at send time
 * rather than when the request is constructed.
 */
package com.garvenor.community.TJBasePage.Ui;

import com.android.volley.AuthFailureError;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.StringRequest;
import com.garvenor.community.TJUtils.UserSession;

import java.util.HashMap;
import java.util.Map;

class PostCommentRequest extends StringRequest {
	
	final CommenActivity activity;

	PostCommentRequest(CommenActivity activity, int method, String url, Listener<String> listener,
			ErrorListener errorListener) {
		super(method, url, listener, errorListener);
		this.activity = activity;
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("authorityKey", "YOUR_AUTHORITY_KEY");
		map.put("userID", UserSession.userId);
		map.put("userName", UserSession.userName);
		map.put("topicID", activity.topicId);
		map.put("topicName", activity.topicName);
		map.put("themeID", activity.themeId);
		map.put("themeAuthorID", activity.themeAuthorId);
		map.put("postID", activity.postId);
		map.put("postAuthorID", activity.postAuthorId);
		map.put("postFile", activity.postFile);
		map.put("postText", activity.postText);
		// The comment text is Base64-encoded by imageDealUtil before sending; appending "" turns
		// the Editable into a String.
		map.put("text", activity.imageDealUtil.encodeBase64(activity.commentEditText.getText() + ""));
		return map;
	}
}
