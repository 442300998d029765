/*
 * Supplies the form parameters for fetching one topic's details: the authority key plus the topic
 * and theme ids fixed at construction. It sends no user id or token. It reads nothing from the
 * activity or UserSession, so the body depends only on the constructor arguments.
 */
package com.garvenor.community.TJMinePage.Ui;

import com.android.volley.AuthFailureError;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class TopicRequest extends StringRequest {
    final MyCollectActivity activity;
    final String topicID;
    final String themeID;

    TopicRequest(MyCollectActivity myCollectActivity, int method, String url, Listener<String> listener,
                        ErrorListener errorListener, String topicID, String themeID) {
        super(method, url, listener, errorListener);
        this.activity=myCollectActivity;
        this.topicID=topicID;
        this.themeID=themeID;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> params =new HashMap<String, String>();
        params.put("authorityKey", "YOUR_AUTHORITY_KEY");
        params.put("topicID", topicID);
        params.put("themeID", themeID);
        return params;
    }

}
