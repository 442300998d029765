/*
 * Volley error callback for EventActivity's topic request; it prints the error to standard output,
 * and openTopic is not called.
 */
package com.garvenor.community.main.Ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class TopicErrorListener implements Response.ErrorListener {
    final EventActivity activity;

    TopicErrorListener(EventActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        System.out.println("结果" + error.toString());
    }
}
