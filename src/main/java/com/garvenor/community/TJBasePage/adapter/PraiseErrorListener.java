/*
 * Error callback for a ThemeReplyAdapter request; it prints a label and the Volley error's text to
 * standard output and changes no state.
 */
package com.garvenor.community.TJBasePage.adapter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class PraiseErrorListener implements Response.ErrorListener {
    final ThemeReplyAdapter adapter;

    PraiseErrorListener(ThemeReplyAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        System.out.println("结果" + error.toString());
    }
}
