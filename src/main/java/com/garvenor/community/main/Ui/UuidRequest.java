/*
 * Volley string request for MainActivity whose only form parameter is the device UUID stored in
 * UserSession.
 */
package com.garvenor.community.main.Ui;

import com.garvenor.community.TJUtils.UserSession;

import java.util.HashMap;
import java.util.Map;

class UuidRequest extends com.android.volley.toolbox.StringRequest {
    final MainActivity activity;
    UuidRequest(MainActivity a, int method, String url, com.android.volley.Response.Listener<String> listener, com.android.volley.Response.ErrorListener errorListener) {
        super(method,url,listener,errorListener);
        activity = a;
    }
    @Override
    protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
        HashMap hashMap = new HashMap();
        hashMap.put("UUID", UserSession.uuid);
        return hashMap;
    }
}
