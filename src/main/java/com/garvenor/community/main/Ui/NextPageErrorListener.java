/*
 * Volley error callback for next-page requests; failures are ignored, leaving the list and the
 * footer as they were.
 */
package com.garvenor.community.main.Ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class NextPageErrorListener implements Response.ErrorListener {
    final PlayFragment2 fragment;

    NextPageErrorListener(PlayFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
