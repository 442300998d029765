package com.garvenor.community.tjxmlutil;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class TemplateListRequest extends StringRequest {

    /**
     * The Owner.
     */
    final TemplateManager owner;

    /**
     * Instantiates a new Template list request.
     *
     * @param owner         the owner
     * @param method        the method
     * @param url           the url
     * @param listener      the listener
     * @param errorListener the error listener
     */
    TemplateListRequest(TemplateManager owner, int method, String url, Response.Listener<String> listener,
                        Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.owner = owner;
    }

    /**
     * Gets the request params.
     * @return the map
     * @throws AuthFailureError the auth failure error
     */
    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("authorityKey", "YOUR_AUTHORITY_KEY");
        map.put("primaryKey", "0");
        return map;
    }
}
