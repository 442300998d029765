/*
 * Volley error callback for TopicActivity's header request; it only prints the error to standard
 * output and changes no activity state.
 */
package com.garvenor.community.TJBasePage.Ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class TopicHeaderErrorListener implements Response.ErrorListener {
    final TopicActivity activity;

    TopicHeaderErrorListener(TopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        System.out.println("结果" + volleyError.toString());
    }
}
