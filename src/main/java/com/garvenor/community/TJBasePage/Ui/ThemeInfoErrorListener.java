/*
 * Volley error callback limited to printing the error; the activity's lists, adapters and footer
 * keep their state.
 */
package com.garvenor.community.TJBasePage.Ui;

import com.android.volley.VolleyError;

class ThemeInfoErrorListener implements com.android.volley.Response.ErrorListener {

    final ThemereplyActivity activity;
    ThemeInfoErrorListener(ThemereplyActivity activity) {this.activity = activity;}

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        System.out.println("结果" + volleyError.toString());
    }
}
