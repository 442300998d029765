/*
 * Handles a failed next-page theme request by printing the Volley error; selectResults and the
 * cache are left as they were.
 */
package com.garvenor.community.TJBasePage.Ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class TopicNextPageErrorListener implements Response.ErrorListener {
    private TopicActivity activity;

    TopicNextPageErrorListener(TopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        System.out.println("结果"+volleyError.toString());
    }
}
