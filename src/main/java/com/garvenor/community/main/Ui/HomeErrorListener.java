/*
 * Receives failures of the home request and takes no action, so any refresh state is left as it
 * was.
 */
package com.garvenor.community.main.Ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class HomeErrorListener implements Response.ErrorListener {
    HomeErrorListener(FindFragment f) {
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
    }
}
