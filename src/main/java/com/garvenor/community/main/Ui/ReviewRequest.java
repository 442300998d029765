/*
 * POST request for ImageReviewAvtivity's review list whose body holds only a fixed authorityKey.
 * The reply goes to the listener the caller passes, such as ReviewResponseListener, and failures
 * go to the error listener.
 */
package com.garvenor.community.main.Ui;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class ReviewRequest extends StringRequest {
    final ImageReviewAvtivity activity;

    ReviewRequest(ImageReviewAvtivity activity, int method, String url,
                  Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> params = new HashMap<String, String>();
        params.put("authorityKey", "YOUR_AUTHORITY_KEY");
        return params;
    }
}
