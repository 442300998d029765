/*
 * Volley error callback for the name update that prints the failure's text after a fixed prefix
 * and takes no other action.
 */
package com.garvenor.community.TJBasePage.Ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class NameUpdateErrorLogListener implements Response.ErrorListener {
    NameUpdateErrorLogListener(ThemeActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        System.out.println("结果" + error.toString());
    }

    final ThemeActivity activity;
}
