/*
 * Volley error callback for MyRecommendActivity that does nothing with the error: no message, log
 * or retry.
 */
package com.garvenor.community.TJMinePage.Ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class RecommendEmptyErrorListener implements Response.ErrorListener {
    final MyRecommendActivity activity;

    RecommendEmptyErrorListener(MyRecommendActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
