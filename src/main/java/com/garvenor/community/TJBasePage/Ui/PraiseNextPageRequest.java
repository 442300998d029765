package com.garvenor.community.TJBasePage.Ui;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class PraiseNextPageRequest extends StringRequest {
    private final CommenActivity activity;

    PraiseNextPageRequest(CommenActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> map = new HashMap<String, String>();
        map.put("authorityKey","YOUR_AUTHORITY_KEY");
        map.put("topicID",activity.topicId);
        map.put("themeID",activity.themeId);
        map.put("postID",activity.postId);
        // The prID of the last loaded praise entry is the paging cursor. detailResults must hold at
        // least one item, or get(size - 1) throws.
        map.put("prID",activity.detailResults.get(activity.detailResults.size()-1).getPrid());
        return map;
    }
}
