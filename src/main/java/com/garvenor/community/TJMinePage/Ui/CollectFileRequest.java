/*
 * Supplies the form parameters for a request about one collect. Besides the user id and token it
 * sends that collect's file, its social id under the key topicID, and its theme id. The position
 * is stored at construction but read only when Volley calls getParams, so the item at that index
 * at send time is the one sent.
 */
package com.garvenor.community.TJMinePage.Ui;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.AuthFailureError;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.StringRequest;
import com.garvenor.community.TJUtils.UserSession;

class CollectFileRequest extends StringRequest {
    final MyCollectActivity activity;
    final int position;

    CollectFileRequest(MyCollectActivity myCollectActivity, int method, String url,
                       Listener<String> listener, ErrorListener errorListener,int pos) {
        super(method, url, listener, errorListener);
        this.activity=myCollectActivity;
        this.position=pos;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> params =new HashMap<String, String>();
        params.put("authorityKey", "YOUR_AUTHORITY_KEY");
        params.put("userID", UserSession.userId);
        params.put("token", UserSession.token);
        params.put("file",activity.collects.get(position).file);
        // The ids are turned into strings by concatenating them with an empty string.
        params.put("topicID", ""+activity.collects.get(position).socialID);
        params.put("themeID", ""+activity.collects.get(position).themeID);
        return params;
    }

}
