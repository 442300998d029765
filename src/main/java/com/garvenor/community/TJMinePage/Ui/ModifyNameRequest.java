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

	ModifyNameRequest(ModifyNameActivity paramModifyNameActivity, int paramInt,
			String paramString, Listener paramListener,
			ErrorListener paramErrorListener) {
		super(paramInt, paramString, paramListener, paramErrorListener);
		activity = paramModifyNameActivity;
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		HashMap<String, String> localHashMap = new HashMap();
		localHashMap.put("authorityKey", "AUTHORITY_KEY_PLACEHOLDER");
		localHashMap.put("token", UserSession.token);
		localHashMap.put("userID", UserSession.userId);

		localHashMap
				.put("userName", activity.imageDealUtil.encodeBase64(activity.nameEdit
						.getText().toString()));
		return localHashMap;
	}
}
