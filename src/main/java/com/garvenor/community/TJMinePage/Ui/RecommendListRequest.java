/*
 * Builds the form body for a Volley string request: an authority key with the session's user ID
 * and token.
 */
package com.garvenor.community.TJMinePage.Ui;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.garvenor.community.TJUtils.UserSession;

import java.util.HashMap;
import java.util.Map;

class RecommendListRequest extends StringRequest {
    final MyRecommendActivity activity;

    RecommendListRequest(MyRecommendActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        Map params = new HashMap();
        params.put("authorityKey", "YOUR_AUTHORITY_KEY");
        // userID is sent as stored, not Base64-encoded as in BindRequest. A null userId goes into
        // the HashMap as a null value.
        params.put("userID", UserSession.userId);
        params.put("token", UserSession.token);
        return params;
    }
}
