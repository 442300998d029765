/*
 * Supplies the form parameters for a collect request, sending only the authority key and the
 * current user id. The id is read from UserSession when Volley calls getParams. Unlike the other
 * collect requests, it sends no token.
 */
package com.garvenor.community.TJMinePage.Ui;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.AuthFailureError;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.StringRequest;
import com.garvenor.community.TJUtils.UserSession;

class CollectRequest extends StringRequest {

    final MyCollectActivity activity;
    CollectRequest(MyCollectActivity myCollectActivity, int method, String url,
                          Listener<String> listener, ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity=myCollectActivity;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> params =new HashMap<String, String>();
        params.put("authorityKey", "YOUR_AUTHORITY_KEY");
        params.put("userID", UserSession.userId);
        return params;
    }

}
