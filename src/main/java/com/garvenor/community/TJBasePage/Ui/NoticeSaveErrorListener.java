/*
 * Volley error callback for a NoticeChangeActivity request. It prints the error text and neither
 * finishes the activity nor sets a result.
 */
package com.garvenor.community.TJBasePage.Ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class NoticeSaveErrorListener implements Response.ErrorListener {
    final NoticeChangeActivity activity;

    NoticeSaveErrorListener(NoticeChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        System.out.println("结果"+error.toString());
    }
}
