/*
 * Prints the Volley error of a failed essence request to standard output; no field or view on the
 * post screen changes.
 */
package com.garvenor.community.TJBasePage.Ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ThemeEssenceErrorListener implements Response.ErrorListener {
    final ThemeActivity activity;

    ThemeEssenceErrorListener(ThemeActivity themeActivity) {
        activity = themeActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        System.out.println("结果" + error.toString());
    }
}
