/*
 * Volley error callback for MainActivity that ignores the error entirely: it prints nothing and
 * alters nothing.
 */
package com.garvenor.community.main.Ui;

class MainSilentErrorListener implements com.android.volley.Response.ErrorListener {
    final MainActivity activity;
    MainSilentErrorListener(MainActivity a) {
        activity = a;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError volleyError) {
    }
}
