/*
 * Volley error callback for the first tutorial-list request; it does nothing, so on failure the
 * list never gets an adapter.
 */
package com.garvenor.community.main.Ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class BannerErrorListener2 implements Response.ErrorListener {
    final PlayFragment2 fragment;

    BannerErrorListener2(PlayFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
