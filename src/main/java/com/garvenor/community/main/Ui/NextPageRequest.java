/*
 * POST request for the next tutorial page. It sends a fixed authorityKey plus the primary key and
 * time order of the last item in the fragment's banner.
 */
package com.garvenor.community.main.Ui;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class NextPageRequest extends StringRequest {
    final PlayFragment2 fragment;

    NextPageRequest(PlayFragment2 fragment, int method, String url,
                    Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.fragment = fragment;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> params = new HashMap<String, String>();
        params.put("authorityKey", "YOUR_AUTHORITY_KEY");
        // the last loaded item marks where the next page starts
        params.put("primaryKey", fragment.banner.getResult().get(fragment.banner.getResult().size()-1).getPkid());
        // getParams runs at send time, so banner must already be loaded with at least one item;
        // with 20 items, both values come from index 19.
        params.put("timeOrder", fragment.banner.getResult().get(fragment.banner.getResult().size()-1).getTmor());
        return params;
    }
}
