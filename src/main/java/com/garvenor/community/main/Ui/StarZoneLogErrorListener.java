/*
 * Receives failures of the star zone log request and takes no action with them.
 */
package com.garvenor.community.main.Ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class StarZoneLogErrorListener implements Response.ErrorListener {
    StarZoneLogErrorListener(FindFragment f) {
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
    }
}
