/*
 * Volley error callback that prints each failed request's error text to standard output behind a
 * fixed prefix and does nothing else.
 */
package com.garvenor.community.TJBasePage.Ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class AllPagesErrorLogListener implements Response.ErrorListener {
    AllPagesErrorLogListener(ThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        System.out.println("结果" + error.toString());
    }

    final ThemeActivity activity;
}
