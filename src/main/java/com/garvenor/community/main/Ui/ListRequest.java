/*
 * Volley string request for a further page of the topic list. Its only form data is a fixed
 * authorityKey; the fragment argument is not stored.
 */
package com.garvenor.community.main.Ui;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class ListRequest extends StringRequest {
    ListRequest(FindFragment f, int method, String url,
            Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> m = new HashMap<String, String>();
        m.put("authorityKey", "YOUR_AUTHORITY_KEY");
        return m;
    }
}
