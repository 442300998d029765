/*
 * Volley error callback that ignores every failure, with no log and no change to the activity or
 * its views.
 */
package com.garvenor.community.TJBasePage.Ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class EmptyErrorListener implements Response.ErrorListener {
    EmptyErrorListener(ThemeActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onErrorResponse(VolleyError error) {

    }

    final ThemeActivity activity;
}
