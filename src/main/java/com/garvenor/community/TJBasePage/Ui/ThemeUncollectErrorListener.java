/*
 * Prints the Volley error of a failed uncollect request to standard output; isCollected and the
 * collect button keep their current state.
 */
package com.garvenor.community.TJBasePage.Ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ThemeUncollectErrorListener implements Response.ErrorListener {
    final ThemeActivity activity;

    ThemeUncollectErrorListener(ThemeActivity themeActivity) {
        activity = themeActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        System.out.println("结果" + error.toString());
    }
}
