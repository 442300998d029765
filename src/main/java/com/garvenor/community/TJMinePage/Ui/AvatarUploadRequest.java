package com.garvenor.community.TJMinePage.Ui;

import com.android.volley.AuthFailureError;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.StringRequest;
import com.garvenor.community.TJUtils.ImageDealUtil;
import com.garvenor.community.TJUtils.UserSession;

import java.util.HashMap;
import java.util.Map;

/**
 * This is the avatar upload form. The map is built each time getParams() runs, so token and userID are
 * read then, not when the request is built.
 */
class AvatarUploadRequest extends StringRequest {
	final ModifyMessageActivity activity;

	AvatarUploadRequest(ModifyMessageActivity activity,
			int method, String url, Listener listener,
			ErrorListener errorListener) {
		super(method, url, listener, errorListener);
		this.activity = activity;
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		HashMap<String, String> params = new HashMap();
		params.put("authorityKey", "AUTHORITY_KEY_PLACEHOLDER");
		params.put("token", UserSession.token);
		params.put("userID", UserSession.userId);

		// avatarBitmap must be non-null here. It is scaled with a limit of 100 before PNG Base64
		// encoding.
		params.put("avatarData", activity.imageDealUtil.bmpToString(ImageDealUtil.scaleToFit(activity.avatarBitmap, 100)));//scaleToFit(activity.avatarBitmap, 100)用来压缩图片
		return params;
	}
}
