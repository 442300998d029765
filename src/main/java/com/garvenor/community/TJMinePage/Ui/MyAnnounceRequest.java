package com.garvenor.community.TJMinePage.Ui;

import com.android.volley.AuthFailureError;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.StringRequest;
import com.garvenor.community.TJUtils.UserSession;
import com.garvenor.community.TJUtils.model.DetailInfo;

import java.util.HashMap;
import java.util.Map;

class MyAnnounceRequest extends StringRequest {
	final MyAnnounceActivity activity;

	MyAnnounceRequest(MyAnnounceActivity paramMyAnnounceActivity, int paramInt,
			String paramString, Listener paramListener,
			ErrorListener paramErrorListener) {
		super(paramInt, paramString, paramListener, paramErrorListener);
		activity = paramMyAnnounceActivity;
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		HashMap<String, String> localHashMap = new HashMap();
		localHashMap.put("authorityKey", "AUTHORITY_KEY_PLACEHOLDER");
		localHashMap.put("userID", UserSession.userId);
		localHashMap.put("token", UserSession.token);
		// workID comes from the last item, e.g. index 19 for 20 items. releasedNextList must be
		// non-empty, because get(-1) throws IndexOutOfBoundsException.
		localHashMap.put("workID",
				((DetailInfo.ResultInfo) activity.releasedNextList.get(-1
						+ activity.releasedNextList.size())).getWkid());
		
		return localHashMap;
	}
}
