/*
 * Prints the Volley error of a failed report request to standard output and leaves the report
 * screen as it is.
 */
package com.garvenor.community.TJBasePage.Ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ReportErrorListener2 implements Response.ErrorListener {
    final ReportActivity activity;
    ReportErrorListener2(ReportActivity reportActivity) {
        activity = reportActivity;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        System.out.println("结果"+error.toString());
    }
}
