/*
 * Prints the Volley error for this request to standard output and does nothing else, so the footer
 * keeps its current visibility.
 */
package com.garvenor.community.TJBasePage.Ui;

import com.android.volley.VolleyError;

class ReplyNextErrorListener implements com.android.volley.Response.ErrorListener {

    final ThemereplyActivity activity;
    ReplyNextErrorListener(ThemereplyActivity activity) {this.activity = activity;}

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        System.out.println("结果" + volleyError.toString());
    }
}
