/*
 * Volley error callback for TopicActivity's next-page request; it only prints the error and
 * changes no activity state.
 */
package com.garvenor.community.TJBasePage.Ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class TopicMoreErrorListener implements Response.ErrorListener {
    final TopicActivity activity;

    TopicMoreErrorListener(TopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        System.out.println("结果" + volleyError.toString());
    }
}
