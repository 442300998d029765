/*
 * On a Volley error this only prints the error; the footer, lists and adapters stay untouched.
 */
package com.garvenor.community.TJBasePage.Ui;

import com.android.volley.VolleyError;

class TempNextErrorListener implements com.android.volley.Response.ErrorListener {

    final ThemereplyActivity activity;
    TempNextErrorListener(ThemereplyActivity activity) {this.activity = activity;}

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        System.out.println("结果" + volleyError.toString());
    }
}
