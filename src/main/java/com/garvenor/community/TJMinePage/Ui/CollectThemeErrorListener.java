/*
 * Handles a failed theme request for a collect by printing the error's text to standard output. No
 * screen is opened.
 */
package com.garvenor.community.TJMinePage.Ui;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class CollectThemeErrorListener implements ErrorListener {
    final MyCollectActivity activity;

    CollectThemeErrorListener(MyCollectActivity myCollectActivity){
        this.activity=myCollectActivity;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        System.out.println("结果"+error.toString());
    }
}
