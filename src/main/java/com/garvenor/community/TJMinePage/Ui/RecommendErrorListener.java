/*
 * Prints a failed Volley request's error, after a fixed label, to standard output. The activity's
 * state and UI stay unchanged.
 */
package com.garvenor.community.TJMinePage.Ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class RecommendErrorListener implements Response.ErrorListener {
    final MyRecommendActivity activity;

    RecommendErrorListener(MyRecommendActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        System.out.println("结果" + error.toString());
    }
}
