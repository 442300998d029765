/*
 * Receives failures of the recommendation request and takes no action, so recommendData keeps
 * whatever value it had.
 */
package com.garvenor.community.main.Ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class RecommendErrorListener implements Response.ErrorListener {
    RecommendErrorListener(FindFragment f) {
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
    }
}
