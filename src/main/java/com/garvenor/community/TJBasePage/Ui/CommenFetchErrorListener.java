/*
 * Volley error callback that prints the error's text to standard output and does nothing else, so
 * a failed request leaves CommenActivity as it was.
 */
package com.garvenor.community.TJBasePage.Ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CommenFetchErrorListener implements Response.ErrorListener{
    final CommenActivity activity;

    CommenFetchErrorListener(CommenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        System.out.println("结果"+error.toString());
    }
}
