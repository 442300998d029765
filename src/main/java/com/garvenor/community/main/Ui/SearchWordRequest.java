/*
 * Volley string request for RecommendActivity that sends the authority key and the activity's
 * searchName, Base64-encoded, as form parameters.
 */
package com.garvenor.community.main.Ui;

import java.util.HashMap;
import java.util.Map;

class SearchWordRequest extends com.android.volley.toolbox.StringRequest {
    final RecommendActivity activity;
    SearchWordRequest(RecommendActivity a, int method, String url, com.android.volley.Response.Listener<String> listener, com.android.volley.Response.ErrorListener errorListener) {
        super(method,url,listener,errorListener);
        activity = a;
    }
    @Override
    protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
        HashMap hashMap = new HashMap();
        hashMap.put("authorityKey", "YOUR_AUTHORITY_KEY");
        // searchName is read when Volley builds the body, so the server receives its value at send
        // time, encoded through the activity's imageDealUtil.
        hashMap.put("searchWord", activity.imageDealUtil.encodeBase64(activity.searchName));
        System.out.println("imageDealUtil.base(searchWord) = " + activity.imageDealUtil.encodeBase64(activity.searchName) + "...");
        return hashMap;
    }
}
