/*
 * Volley string request whose parameters identify the topic and theme and pass the prid of the
 * last loaded liker as the paging cursor. The values are read from the activity each time
 * getParams is called, not when the request is constructed.
 */
package com.garvenor.community.TJBasePage.Ui;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class PraiseIdRequest extends StringRequest {

    final ThemereplyActivity activity;

    PraiseIdRequest(ThemereplyActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        HashMap<String, String> hashMap = new HashMap<>();
        String Authority_Key = "YOUR_AUTHORITY_KEY";
        hashMap.put("authorityKey", Authority_Key);
        hashMap.put("topicID", activity.topicId);
        hashMap.put("themeID", activity.themeId);
        // praiseList must be non-empty. With an empty list, size() - 1 is -1 and get throws.
        hashMap.put("praiseID", activity.praiseList.get(activity.praiseList.size() - 1).getPrid());
        return hashMap;
    }
}
