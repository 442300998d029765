/*
 * Volley error callback for a ManagementActivity request. It prints the error's text to standard
 * output and leaves the activity unchanged.
 */
package com.garvenor.community.TJBasePage.Ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ManagementLogoErrorListener implements Response.ErrorListener {
    final ManagementActivity activity;

    ManagementLogoErrorListener(ManagementActivity activity) {
        this.activity = activity;
    }



    @Override
    public void onErrorResponse(VolleyError error)
    {
        System.out.println("结果"+error.toString());
    }
}
