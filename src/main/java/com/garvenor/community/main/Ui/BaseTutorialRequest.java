/*
 * POST request for the first page of the tutorial list, sent by PlayFragment2.loadBaseList; its
 * body holds only a fixed authorityKey. The fragment wires the reply to BannerResponseListener and
 * failures to BannerErrorListener2.
 */
package com.garvenor.community.main.Ui;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class BaseTutorialRequest extends StringRequest {
    final PlayFragment2 fragment;

    BaseTutorialRequest(PlayFragment2 fragment, int method, String url,
                        Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.fragment = fragment;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> params = new HashMap<String, String>();
        params.put("authorityKey", "YOUR_AUTHORITY_KEY");
        return params;
    }
}
