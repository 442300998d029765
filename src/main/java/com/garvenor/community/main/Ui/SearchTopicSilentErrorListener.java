/*
 * Volley error callback for the hot-topic request with an empty body, so a failure leaves the
 * search screen unchanged.
 */
package com.garvenor.community.main.Ui;

class SearchTopicSilentErrorListener implements com.android.volley.Response.ErrorListener {
    final SearchTopicActivity activity;
    SearchTopicSilentErrorListener(SearchTopicActivity a) {
        activity = a;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError volleyError) {
    }
}
