/*
 * Volley error callback for MainActivity with an empty body, so a failed request ends with no
 * output and no state change.
 */
package com.garvenor.community.main.Ui;

class MainQuietErrorListener implements com.android.volley.Response.ErrorListener {
    final MainActivity activity;
    MainQuietErrorListener(MainActivity a) {
        activity = a;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError volleyError) {
    }
}
