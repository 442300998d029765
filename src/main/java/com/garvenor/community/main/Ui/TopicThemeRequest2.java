/*
 * Volley string request that posts the fixed authorityKey together with the topicID and themeID
 * given at construction; the fragment argument is not stored.
 */
package com.garvenor.community.main.Ui;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class TopicThemeRequest2 extends StringRequest {
    /**
     * Both ids are captured at construction and read only when getParams builds the body. A null
     * id is put into the map unchanged.
     */
    final String topicID;
    final String themeID;
    TopicThemeRequest2(FindFragment f, int method, String url,
            Response.Listener<String> listener, Response.ErrorListener errorListener, String topicId,String themeId) {
        super(method, url, listener, errorListener);
        topicID = topicId;
        themeID = themeId;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> m = new HashMap<String, String>();
        m.put("authorityKey", "YOUR_AUTHORITY_KEY");
        m.put("topicID", topicID);
        m.put("themeID", themeID);
        return m;
    }
}
