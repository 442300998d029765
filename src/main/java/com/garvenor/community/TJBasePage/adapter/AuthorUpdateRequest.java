/*
 * Volley POST request that carries a liked user's newly chosen name to the server;
 * SupportAdapter.sendAuthorUpdate builds and queues it.
 */
package com.garvenor.community.TJBasePage.adapter;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class AuthorUpdateRequest extends StringRequest {
    final SupportAdapter adapter;

    AuthorUpdateRequest(SupportAdapter adapter, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.adapter = adapter;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // Volley calls this when it builds the form body, so the user, name, topic, theme and post
        // values are whatever the adapter fields hold at send time, not at queue time.
        Map<String, String> map = new HashMap();
        map.put("authorityKey", "YOUR_AUTHORITY_KEY");
        map.put("userID", adapter.userId);
        map.put("userName", adapter.userName);
        map.put("topicID", adapter.topicId);
        map.put("themeID", adapter.themeId);
        map.put("postID", adapter.postId);
        return map;
    }
}
