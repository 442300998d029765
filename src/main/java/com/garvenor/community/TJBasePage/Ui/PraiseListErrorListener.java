/*
 * Volley error callback that only prints the error to standard output. The lists, adapter and
 * footer are left as they were.
 */
package com.garvenor.community.TJBasePage.Ui;

import com.android.volley.VolleyError;

class PraiseListErrorListener implements com.android.volley.Response.ErrorListener {

    final ThemereplyActivity activity;
    PraiseListErrorListener(ThemereplyActivity activity) {this.activity = activity;}

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        System.out.println("结果" + volleyError.toString());
    }
}
