/*
 * Supplies the form parameters for the next page of TopicActivity's theme list, namely the
 * authority key, the topic id and the id of the last loaded theme.
 */
package com.garvenor.community.TJBasePage.Ui;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class TopicMoreRequest extends StringRequest {
    final TopicActivity activity;

    TopicMoreRequest(TopicActivity activity, int i, String s, Response.Listener<String> ok, Response.ErrorListener error) {
        super(i, s, ok, error);
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> map = new HashMap<String, String>();
        map.put("authorityKey", "YOUR_AUTHORITY_KEY");
        map.put("topicID", activity.topicId);
        // the last loaded theme marks where the next page starts
        map.put("themeID", activity.allResults.get(activity.allResults.size() - 1).getThid());
        System.out.print("themeId" + activity.allResults.get(activity.allResults.size() - 1).getThid());

        return map;
    }
}
