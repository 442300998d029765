package com.garvenor.community.main.Ui;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class TopicThemeRequest2 extends StringRequest {
    final String topicID;
    final String themeID;
    TopicThemeRequest2(FindFragment f, int method, String url,
            Response.Listener<String> orl, Response.ErrorListener ae, String ti,String t) {
        super(method, url, orl, ae);
        topicID = ti;
        themeID = t;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> m = new HashMap<String, String>();
        // The constructor takes topicID before themeID, so swapping the arguments swaps the sent
        // parameters.
        m.put("authorityKey", "YOUR_AUTHORITY_KEY");
        m.put("topicID", topicID);
        m.put("themeID", themeID);
        return m;
    }
}
