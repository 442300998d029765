/*
 * Volley string request for the themes after the last one loaded, keyed by the last entry's thid
 * and tmcl.
 */
package com.garvenor.community.main.Ui;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class ThemeListRequest extends StringRequest {
    final FindFragment owner;

    ThemeListRequest(FindFragment f, int method, String url,
            Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        owner = f;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // getParams runs when Volley builds the body, so the last entry is read at send time.
        // topicDetail's result list must not be empty then, or get(size() - 1) fails with index
        // -1.
        Map<String, String> m = new HashMap<String, String>();
        m.put("authorityKey", "YOUR_AUTHORITY_KEY");
        m.put("themeID", owner.topicDetail.getResult().get(owner.topicDetail.getResult().size() - 1).getThid());
        m.put("time", owner.topicDetail.getResult().get(owner.topicDetail.getResult().size() - 1).getTmcl());
        return m;
    }
}
