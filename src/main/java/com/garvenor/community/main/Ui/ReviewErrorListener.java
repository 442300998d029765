/*
 * Volley error callback for the review list; it prints the error to standard output and leaves the
 * list unchanged.
 */
package com.garvenor.community.main.Ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ReviewErrorListener implements Response.ErrorListener {
    final ImageReviewAvtivity activity;

    ReviewErrorListener(ImageReviewAvtivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        System.out.println("结果" + error.toString());
    }
}
