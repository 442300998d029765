/*
 * POST request for CategoryActivity's list, sending a fixed authorityKey and the activity's type
 * as sectorID. Volley calls getParams when it builds the body at send time, so activity.type is
 * read then, not when the request is constructed.
 */
package com.garvenor.community.main.Ui;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class CategoryRequest extends StringRequest {
    final CategoryActivity activity;

    CategoryRequest(CategoryActivity activity, int method, String url,
                    Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> params = new HashMap<String, String>();
        params.put("authorityKey", "YOUR_AUTHORITY_KEY");
        params.put("sectorID",activity.type);
        return params;
    }
}
