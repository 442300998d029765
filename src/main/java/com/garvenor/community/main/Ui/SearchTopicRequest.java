package com.garvenor.community.main.Ui;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Volley StringRequest for SearchTopicActivity whose form body carries a single authorityKey
 * parameter.
 */
class SearchTopicRequest extends StringRequest {
    final SearchTopicActivity activity;

    SearchTopicRequest(SearchTopicActivity activity, int method, String url,
                       Response.Listener<String> success, Response.ErrorListener error) {
        super(method, url, success, error);
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("authorityKey", "YOUR_AUTHORITY_KEY");
        return params;
    }
}
