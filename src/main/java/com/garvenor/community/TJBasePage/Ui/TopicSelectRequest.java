/*
 * Builds the form body for the first page of selected themes in a topic. When Volley calls
 * getParams, only the fixed authorityKey and the activity's topicId are included.
 */
package com.garvenor.community.TJBasePage.Ui;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class TopicSelectRequest extends StringRequest {
    private final TopicActivity activity;

    TopicSelectRequest(TopicActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> map = new HashMap<String, String>();
        // No themeID or time cursor is sent, which is what separates this from
        // TopicNextPageRequest.
        map.put("authorityKey","YOUR_AUTHORITY_KEY");
        map.put("topicID",activity.topicId);
        return map;
    }
}
