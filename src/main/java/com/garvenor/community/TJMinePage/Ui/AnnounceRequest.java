/*
 * Supplies the form parameters for an announcement request. Volley calls getParams when the
 * request carries a body (POST or PUT). It reads UserSession's user id and token at that moment,
 * not when the request is built.
 */
package com.garvenor.community.TJMinePage.Ui;

import com.android.volley.AuthFailureError;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.StringRequest;
import com.garvenor.community.TJUtils.UserSession;

import java.util.HashMap;
import java.util.Map;

class AnnounceRequest extends StringRequest {
    final MyAnnounceActivity activity;
    AnnounceRequest(MyAnnounceActivity myAnnounceActivity, int method, String url, Listener<String> listener, ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity=myAnnounceActivity;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // A fresh map is built on each call with three fixed keys, and none of them depends on the
        // activity.
        Map<String, String> params =new HashMap<String, String>();
        params.put("authorityKey", "YOUR_AUTHORITY_KEY");
        params.put("userID", UserSession.userId);
        params.put("token", UserSession.token);
    
        return params;
    }

}
