/*
 * Volley error callback for a ThemereplyActivity request; it only prints the error to standard
 * output and changes no activity state.
 */
package com.garvenor.community.TJBasePage.Ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ThemeReplyErrorListener implements Response.ErrorListener {
    final ThemereplyActivity activity;

    ThemeReplyErrorListener(ThemereplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        System.out.println("结果" + volleyError.toString());
    }
}
