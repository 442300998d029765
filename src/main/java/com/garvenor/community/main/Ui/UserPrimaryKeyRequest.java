/*
 * Volley string request that posts the session's UUID, its userID when present, and the primaryKey
 * given at construction.
 */
package com.garvenor.community.main.Ui;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.garvenor.community.TJUtils.UserSession;

import java.util.HashMap;
import java.util.Map;

class UserPrimaryKeyRequest extends StringRequest {
    final String primaryKey;
    UserPrimaryKeyRequest(FindFragment f, int method, String url,
            Response.Listener<String> listener, Response.ErrorListener errorListener,String primaryKey) {
        super(method, url, listener, errorListener);
        this.primaryKey = primaryKey;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> m = new HashMap<String, String>();
        // A null UserSession.userId means no userID key is sent at all, rather than an empty
        // value; UUID and primaryKey are always put.
        if (UserSession.userId != null) {
            m.put("userID", UserSession.userId);
        }
        m.put("UUID", UserSession.uuid);
        m.put("primaryKey", primaryKey);
        return m;
    }
}
