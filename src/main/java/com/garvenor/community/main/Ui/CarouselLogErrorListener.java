/*
 * Receives failures of the carousel log request and takes no action on them; the fragment argument
 * is not kept.
 */
package com.garvenor.community.main.Ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CarouselLogErrorListener implements Response.ErrorListener {
    CarouselLogErrorListener(FindFragment f) {
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
    }
}
