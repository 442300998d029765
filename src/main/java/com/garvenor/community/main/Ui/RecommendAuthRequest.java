/*
 * Volley string request for RecommendActivity whose form parameters hold only the fixed
 * authorityKey value.
 */
package com.garvenor.community.main.Ui;

import java.util.HashMap;
import java.util.Map;

class RecommendAuthRequest extends com.android.volley.toolbox.StringRequest {
    final RecommendActivity activity;
    RecommendAuthRequest(RecommendActivity a, int method, String url, com.android.volley.Response.Listener<String> listener, com.android.volley.Response.ErrorListener errorListener) {
        super(method,url,listener,errorListener);
        activity = a;
    }
    @Override
    protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
        HashMap map = new HashMap();
        map.put("authorityKey", "YOUR_AUTHORITY_KEY");
        return map;
    }
}
