/*
 * Volley string request whose form data names the current user session, a type, and a target id
 * whose key depends on that type.
 */
package com.garvenor.community.main.Ui;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.garvenor.community.TJUtils.UserSession;

import java.util.HashMap;
import java.util.Map;

class TypedRequest extends StringRequest {
    final String targetId;
    final String type;
    TypedRequest(FindFragment f, int method, String url,
            Response.Listener<String> listener, Response.ErrorListener errorListener,String type, String targetId) {
        super(method, url, listener, errorListener);
        this.type = type;
        this.targetId = targetId;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> m = new HashMap<String, String>();
        // userID is left out when the session has none, while UUID is always sent.
        if (UserSession.userId != null) {
            m.put("userID", UserSession.userId);
        }
        m.put("UUID", UserSession.uuid);
        m.put("type", type);
        // Type "1" sends the id as sectorID and "2" sends it as topicID. Any other type sends no
        // id at all, only userID, UUID and type.
        if (type.equals("1")) {
            m.put("sectorID", targetId);
        } else if (type.equals("2")) {
            m.put("topicID", targetId);
        }
        return m;
    }
}
