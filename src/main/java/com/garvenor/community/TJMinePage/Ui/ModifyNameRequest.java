package com.garvenor.community.TJMinePage.Ui;

import com.android.volley.AuthFailureError;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.StringRequest;
import com.garvenor.community.TJUtils.UserSession;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the new name as Base64, the same encoding the response listener stores. The text is read
 * when getParams() runs, not when the request is built.
 */
class ModifyNameRequest extends StringRequest {
	final ModifyNameActivity activity;

	ModifyNameRequest(ModifyNameActivity activity, int method,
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
				.put("userName", activity.imageDealUtil.encodeBase64(activity.nameEdit
						.getText().toString()));
		return params;
	}
}
