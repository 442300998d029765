/*
 * Handles a failed announcement request from Volley by printing the error's text to standard
 * output. The held activity is not touched.
 */
package com.garvenor.community.TJMinePage.Ui;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class AnnounceErrorListener implements ErrorListener {
    final MyAnnounceActivity activity;

    AnnounceErrorListener(MyAnnounceActivity myAnnounceActivity){
        this.activity=myAnnounceActivity;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        System.out.println("结果"+error.toString());
    }
}
