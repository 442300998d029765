/*
 * Volley POST request that sends the signed-in user's like data for a theme's replies. It combines
 * the static UserSession identity with the topic, theme and praisePostData held by
 * ThemeReplyAdapter.
 */
package com.garvenor.community.TJBasePage.adapter;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.garvenor.community.TJUtils.UserSession;

import java.util.HashMap;
import java.util.Map;

class PraiseRequest extends StringRequest {
    final ThemeReplyAdapter adapter;

    PraiseRequest(ThemeReplyAdapter adapter, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.adapter = adapter;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // Values are read when Volley builds the body. SupportResponseListener empties
        // praisePostData only after the server confirms, so after a failed send the pending data
        // stays for a later request.
        Map<String, String> map = new HashMap();
        map.put("authorityKey", "YOUR_AUTHORITY_KEY");
        map.put("userID", UserSession.userId);
        map.put("userName", UserSession.userName);
        // The decoded name is printed for tracing; the map keeps the encoded form.
        System.out.println("userName = " + adapter.dealUtil.decodeBase64(UserSession.userName));
        map.put("topicID", adapter.topicId);
        map.put("topicName", adapter.topicTitle);
        map.put("themeID", adapter.themeId);
        map.put("themeAuthorID", adapter.subTitle);
        map.put("praisePostData", adapter.praisePostData);
        return map;
    }
}
