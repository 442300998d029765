/*
 * Error callback for a Volley request that just prints the error. No list, adapter or footer state
 * is touched.
 */
package com.garvenor.community.TJBasePage.Ui;

import com.android.volley.VolleyError;

class PraiseNextErrorListener implements com.android.volley.Response.ErrorListener {

    final ThemereplyActivity activity;
    PraiseNextErrorListener(ThemereplyActivity activity) {this.activity = activity;}

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        System.out.println("结果" + volleyError.toString());
    }
}
