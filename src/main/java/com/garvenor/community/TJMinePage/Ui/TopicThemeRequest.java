/*
 * Builds the form body for a Volley string request for MyCommentActivity. It holds an authority
 * key plus the topic and theme IDs given to the constructor; no user ID or token is sent.
 */
package com.garvenor.community.TJMinePage.Ui;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class TopicThemeRequest extends StringRequest {
    final MyCommentActivity activity;
    final String topicId;
    final String themeId;

    /**
     * The IDs are final and read only when Volley calls getParams, so the values fixed here are
     * the ones sent.
     */
    TopicThemeRequest(MyCommentActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String topicId, String themeId) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.topicId = topicId;
        this.themeId = themeId;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        HashMap params = new HashMap();
        params.put("authorityKey", "YOUR_AUTHORITY_KEY");
        params.put("topicID", this.topicId);
        params.put("themeID", this.themeId);
        return params;
    }
}
