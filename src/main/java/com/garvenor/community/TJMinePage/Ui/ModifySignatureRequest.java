package com.garvenor.community.TJMinePage.Ui;

import com.android.volley.AuthFailureError;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.StringRequest;
import com.garvenor.community.TJUtils.UserSession;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the signature as Base64 under signatureText. Token and userID are read from UserSession
 * when getParams() runs, and the response listener stores the same encoding.
 */
class ModifySignatureRequest extends StringRequest {
	final ModifySignatureActivity activity;

	ModifySignatureRequest(ModifySignatureActivity activity, int method,
			String url, Listener listener,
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

		params
				.put("signatureText", activity.imageDealUtil.encodeBase64(activity.signatureEdit
						.getText().toString()));
		return params;
	}
}
