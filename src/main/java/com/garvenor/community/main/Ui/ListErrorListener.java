/*
 * Receives failures of the next-page list request and takes no action, so the footer's visibility
 * stays unchanged.
 */
package com.garvenor.community.main.Ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ListErrorListener implements Response.ErrorListener {
    ListErrorListener(FindFragment f) {
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
    }
}
