/*
 * Prints the Volley error from a failed report-screen request to standard output; no view changes
 * and the screen stays open.
 */
package com.garvenor.community.TJBasePage.Ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ReportActivityErrorListener implements Response.ErrorListener {
    final ReportActivity activity;
    ReportActivityErrorListener(ReportActivity reportActivity) {
        activity = reportActivity;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        System.out.println("结果"+error.toString());
    }
}
