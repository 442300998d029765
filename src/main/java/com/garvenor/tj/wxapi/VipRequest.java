/*
 * Volley string request for the membership status endpoint. It sends form parameters taken from
 * the static UserSession fields.
 */
package com.garvenor.tj.wxapi;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.garvenor.community.TJUtils.UserSession;

import java.util.HashMap;
import java.util.Map;

class VipRequest extends StringRequest {

	final WXPayEntryActivity activity;
	VipRequest(WXPayEntryActivity activity, int method, String url,
			Response.Listener<String> listener, Response.ErrorListener errorListerner) {
		super(method, url, listener, errorListerner);
		
		this.activity = activity;
	}
	
	// POST参数
	@Override
	protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
		// Volley encodes this map as the request body. It is read when the request is sent, so it
		// uses the session values current at that moment.
		Map<String, String> map = new HashMap<String, String>();
		
		map.put("authorityKey", "YOUR_AUTHORITY_KEY");
		map.put("userID", UserSession.userId);
		map.put("token", UserSession.token);
		
		// VIPType is "1" when the session flag is set and "2" in every other case.
		if(UserSession.isVipTypeOne){
			map.put("VIPType", "1");    
		}else{
			map.put("VIPType", "2");  
		}	
		
		return map;
	}

}
