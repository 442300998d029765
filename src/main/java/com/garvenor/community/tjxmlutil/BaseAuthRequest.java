/*
 * Volley string request whose getParams sends one POST form field, authorityKey, with a fixed
 * value; the OperationXML it receives is only stored.
 */
package com.garvenor.community.tjxmlutil;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 有POST请求的必须添加这个验证，getParams用来添加POST参数
 */
class BaseAuthRequest extends StringRequest {
    final OperationXML xml;

    BaseAuthRequest(OperationXML xml, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.xml = xml;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // A new map is built on each call, so the request body holds just this one field and
        // nothing carried over from earlier requests.
        Map<String, String> map = new HashMap<String, String>();

        map.put("authorityKey", "YOUR_AUTHORITY_KEY");

        return map;
    }
}
