package com.garvenor.community.TJMinePage.Ui;

import com.android.volley.AuthFailureError;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.StringRequest;
import com.garvenor.community.TJUtils.UserSession;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks for the messages left for the signed-in user: others' likes, comments, copies and replies
 * on the user's works.
 */
class MyCommentRequest extends StringRequest {
    MyCommentRequest(int method, String url, Listener<String> listener, ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> params = new HashMap<String, String>();
        params.put("authorityKey", "YOUR_AUTHORITY_KEY");
        params.put("userID", UserSession.userId);
        params.put("token", UserSession.token);
        return params;
    }
}
