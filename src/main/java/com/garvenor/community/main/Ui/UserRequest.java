/*
 * Volley string request whose form data identifies only the current session: UUID always, and
 * userID only when UserSession.userId is set. The fragment argument is not kept.
 */
package com.garvenor.community.main.Ui;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.garvenor.community.TJUtils.UserSession;

import java.util.HashMap;
import java.util.Map;

class UserRequest extends StringRequest {
    UserRequest(FindFragment f, int method, String url,
            Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> m = new HashMap<String, String>();
        // Both values are read from UserSession when the body is built, so a session change after
        // construction is still picked up.
        if (UserSession.userId != null) {
            m.put("userID", UserSession.userId);
        }
        m.put("UUID", UserSession.uuid);
        return m;
    }
}
