/*
 * Volley error callback for a CommenActivity request. It only prints the error's text to standard
 * output and leaves the held activity unchanged.
 */
package com.garvenor.community.TJBasePage.Ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CommenErrorListener implements Response.ErrorListener{
    final CommenActivity activity;

    CommenErrorListener(CommenActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onErrorResponse(VolleyError error)
    {
        System.out.println("结果"+error.toString());
    }
}
