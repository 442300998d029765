/*
 * Volley failure handler that writes the error text to standard output and leaves every activity
 * field as it was.
 */
package com.garvenor.community.TJBasePage.Ui;

import com.android.volley.VolleyError;

class TempInfoErrorListener implements com.android.volley.Response.ErrorListener {

    final ThemereplyActivity activity;
    TempInfoErrorListener(ThemereplyActivity activity) {this.activity = activity;}

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        System.out.println("结果" + volleyError.toString());
    }
}
