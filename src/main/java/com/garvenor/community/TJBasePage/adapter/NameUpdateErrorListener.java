/*
 * Error callback holding a ThemeReplyAdapter; it only prints a label and the Volley error's text
 * to standard output, leaving the adapter untouched.
 */
package com.garvenor.community.TJBasePage.adapter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class NameUpdateErrorListener implements Response.ErrorListener {
    final ThemeReplyAdapter adapter;

    NameUpdateErrorListener(ThemeReplyAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        System.out.println("结果" + error.toString());
    }
}
