/*
 * Volley string request for MainActivity whose form body carries the authority key plus the
 * current user's token and ID from UserSession.
 */
package com.garvenor.community.main.Ui;

import com.garvenor.community.TJUtils.UserSession;

import java.util.HashMap;
import java.util.Map;

class MainTokenRequest extends com.android.volley.toolbox.StringRequest {
    final MainActivity activity;
    MainTokenRequest(MainActivity a, int method, String url, com.android.volley.Response.Listener<String> listener, com.android.volley.Response.ErrorListener errorListener) {
        super(method,url,listener,errorListener);
        activity = a;
    }
    @Override
    protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
        HashMap hashMap = new HashMap();
        hashMap.put("authorityKey", "YOUR_AUTHORITY_KEY");
        hashMap.put("token", UserSession.token);
        hashMap.put("userID", UserSession.userId);
        return hashMap;
    }
}
