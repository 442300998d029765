/*
 * Volley error callback for TopicActivity's first-page list request; it only prints the error and
 * changes no activity state.
 */
package com.garvenor.community.TJBasePage.Ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class TopicListErrorListener implements Response.ErrorListener {
    final TopicActivity activity;

    TopicListErrorListener(TopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        System.out.println("结果" + volleyError.toString());
    }
}
