/*
 * Volley string request whose parameters are the authority key and the activity's topicId and
 * themeId, each id also printed. They are read each time getParams is called. No cursor from a
 * loaded list is sent, so the request does not depend on any list being filled.
 */
package com.garvenor.community.TJBasePage.Ui;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class ThemeReplyRequest extends StringRequest {

    final ThemereplyActivity activity;

    ThemeReplyRequest(ThemereplyActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        HashMap<String, String> hashMap = new HashMap<>();
        String Authority_Key = "YOUR_AUTHORITY_KEY";
        hashMap.put("authorityKey", Authority_Key);
        hashMap.put("topicID", activity.topicId);
        System.out.println("topicID = " + activity.topicId);
        hashMap.put("themeID", activity.themeId);
        System.out.println("themeID = " + activity.themeId);

        return hashMap;
    }
}
