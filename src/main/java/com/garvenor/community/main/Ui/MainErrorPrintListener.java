/*
 * Volley error callback that writes the failure's toString text to standard output and does
 * nothing else, so the screen stays as it was.
 */
package com.garvenor.community.main.Ui;

class MainErrorPrintListener implements com.android.volley.Response.ErrorListener {
    final MainActivity activity;
    MainErrorPrintListener(MainActivity a) {
        activity = a;
    }
    @Override
    public void onErrorResponse(com.android.volley.VolleyError volleyError) {
        System.out.println("结果" + volleyError.toString());
    }
}
