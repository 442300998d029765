/*
 * Error handler for the banner request; it does nothing, so a failed request leaves the banner
 * fields and cache as they were.
 */
package com.garvenor.community.main.Ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class BannerErrorListener implements Response.ErrorListener {
    final FindFragment fragment;

    BannerErrorListener(FindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
