/*
 * Volley error callback that writes each request failure's text to standard output behind a fixed
 * prefix, with no other effect.
 */
package com.garvenor.community.TJBasePage.Ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ErrorLogListener implements Response.ErrorListener {
    ErrorLogListener(ThemeActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        System.out.println("结果" + error.toString());
    }

    final ThemeActivity activity;
}
