/*
 * Builds the form body for a Volley string request. The body holds an authority key, the session's
 * user ID Base64-encoded through the activity's imageDealUtil, and the session token. The
 * listeners passed in receive the reply or the error.
 */
package com.garvenor.community.TJMinePage.Ui;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.garvenor.community.TJUtils.UserSession;

import java.util.HashMap;
import java.util.Map;

class BindRequest extends StringRequest {
    final BindActivity activity;

    BindRequest(BindActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // Volley calls getParams when it builds the body, so the values come from UserSession at
        // send time, not at construction.
        Map params = new HashMap();
        params.put("authorityKey", "YOUR_AUTHORITY_KEY");
        params.put("userID", this.activity.imageDealUtil.encodeBase64(UserSession.userId));
        params.put("token", UserSession.token);
        return params;
    }
}
