/*
 * Volley error callback for the praise request that prints the failure's text after a fixed prefix
 * and changes nothing else.
 */
package com.garvenor.community.TJBasePage.Ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class PraiseErrorLogListener implements Response.ErrorListener {
    PraiseErrorLogListener(ThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        System.out.println("结果" + error.toString());
    }

    final ThemeActivity activity;
}
