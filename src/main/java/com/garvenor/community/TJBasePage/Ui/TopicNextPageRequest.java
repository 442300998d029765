/*
 * Builds the form body for the next page of selected themes in a topic. The cursor comes from the
 * last item of selectResults: its theme id is sent as themeID and its getTmcl value as time. The
 * values are also printed without line breaks.
 */
package com.garvenor.community.TJBasePage.Ui;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class TopicNextPageRequest extends StringRequest {
    private TopicActivity activity;

    TopicNextPageRequest(TopicActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> map = new HashMap<String, String>();
        map.put("authorityKey","YOUR_AUTHORITY_KEY");
        map.put("topicID",activity.topicId);
        // selectResults must be non-empty when Volley sends the request, or get(size - 1) throws
        // IndexOutOfBoundsException.
        map.put("themeID", activity.selectResults.get(activity.selectResults.size() - 1).getThid());
        map.put("time",activity.selectResults.get(activity.selectResults.size() - 1).getTmcl());
        System.out.print("themeId"+activity.selectResults.get(activity.selectResults.size() - 1).getThid());
        System.out.print("topicID"+activity.topicId);
        System.out.print("time"+activity.selectResults.get(activity.selectResults.size() - 1).getTmcl());
        return map;
    }
}
