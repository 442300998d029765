/*
 * Volley error callback for RecommendActivity requests; it prints the error's string form and
 * leaves the screen as it is.
 */
package com.garvenor.community.main.Ui;

class RecommendErrorLogListener implements com.android.volley.Response.ErrorListener {
    final RecommendActivity activity;
    RecommendErrorLogListener(RecommendActivity a) {
        activity = a;
    }
    @Override
    public void onErrorResponse(com.android.volley.VolleyError volleyError) {
        System.out.println("结果" + volleyError.toString());
    }
}
