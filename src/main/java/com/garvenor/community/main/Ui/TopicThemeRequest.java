/*
 * Volley string request for MainActivity that sends the authority key, the activity's topicId and
 * the session's themeId as form parameters.
 */
package com.garvenor.community.main.Ui;

import com.garvenor.community.TJUtils.UserSession;

import java.util.HashMap;
import java.util.Map;

class TopicThemeRequest extends com.android.volley.toolbox.StringRequest {
    final MainActivity activity;
    TopicThemeRequest(MainActivity a, int method, String url, com.android.volley.Response.Listener<String> listener, com.android.volley.Response.ErrorListener errorListener) {
        super(method,url,listener,errorListener);
        activity = a;
    }
    @Override
    protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
        HashMap hashMap = new HashMap();
        hashMap.put("authorityKey", "YOUR_AUTHORITY_KEY");
        hashMap.put("topicID", activity.topicId);
        hashMap.put("themeID", UserSession.themeId);
        return hashMap;
    }
}
