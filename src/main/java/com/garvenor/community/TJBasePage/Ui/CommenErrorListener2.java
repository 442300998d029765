/*
 * Volley error callback for a CommenActivity request; it only prints the error to standard output
 * and leaves the activity's fields and views as they were.
 */
package com.garvenor.community.TJBasePage.Ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CommenErrorListener2 implements Response.ErrorListener {
    final CommenActivity activity;

    CommenErrorListener2(CommenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        System.out.println("结果" + volleyError.toString());
    }
}
