/*
 * Handles a failed bind request from Volley by printing the error's text to standard output. The
 * held activity is not used.
 */
package com.garvenor.community.TJMinePage.Ui;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class BindErrorListener implements ErrorListener {
    final BindActivity activity;

    BindErrorListener(BindActivity bindActivity){
        this.activity=bindActivity;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        System.out.println("结果"+error.toString());
    }
}
