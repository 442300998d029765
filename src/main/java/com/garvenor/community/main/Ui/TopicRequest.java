/*
 * POST request for EventActivity's topic details, sending a fixed authorityKey with the activity's
 * topicId and themeId. Volley calls getParams when it builds the body, so both ids are read at
 * send time and must be set before the request runs.
 */
package com.garvenor.community.main.Ui;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class TopicRequest extends StringRequest {
    final EventActivity activity;

    TopicRequest(EventActivity activity, int method, String url,
                 Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> params = new HashMap<String, String>();
        params.put("authorityKey", "YOUR_AUTHORITY_KEY");
        params.put("topicID", activity.topicId);
        params.put("themeID", activity.themeId);
        return params;
    }
}
