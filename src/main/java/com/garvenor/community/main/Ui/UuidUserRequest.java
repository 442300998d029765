/*
 * Volley string request for MainActivity that sends the session's user ID and UUID together as
 * form parameters.
 */
package com.garvenor.community.main.Ui;

import com.garvenor.community.TJUtils.UserSession;

import java.util.HashMap;
import java.util.Map;

class UuidUserRequest extends com.android.volley.toolbox.StringRequest {
    final MainActivity activity;
    UuidUserRequest(MainActivity a, int method, String url, com.android.volley.Response.Listener<String> listener, com.android.volley.Response.ErrorListener errorListener) {
        super(method,url,listener,errorListener);
        activity = a;
    }
    @Override
    protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
        HashMap hashMap = new HashMap();
        hashMap.put("userID", UserSession.userId);
        hashMap.put("UUID", UserSession.uuid);
        return hashMap;
    }
}
