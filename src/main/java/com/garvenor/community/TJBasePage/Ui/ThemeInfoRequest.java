/*
 * Volley string request whose parameters carry the key, the topic and theme ids, sortType, and the
 * theme author's id as hostID. It sends no cursor from a loaded list, and each value is also
 * printed whenever getParams runs.
 */
package com.garvenor.community.TJBasePage.Ui;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class ThemeInfoRequest extends StringRequest {

    final ThemereplyActivity activity;

    ThemeInfoRequest(ThemereplyActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        HashMap<String, String> hashMap = new HashMap<>();
        String Authority_Key = "YOUR_AUTHORITY_KEY";
        hashMap.put("authorityKey",Authority_Key);
        hashMap.put("topicID",activity.topicId);
        System.out.println("topicID = "+activity.topicId);
        hashMap.put("themeID",activity.themeId);
        System.out.println("themeID = "+activity.themeId);
        hashMap.put("sortType",activity.sortType);
        System.out.println("sortType = "+activity.sortType);
        // hostID comes from themeAuthorId, the same field ThemeInfoResponseListener passes into
        // ThemeReplyAdapter.
        hashMap.put("hostID",activity.themeAuthorId);
        System.out.println("themeAuthorID = "+activity.themeAuthorId);

        return hashMap;
    }
}
