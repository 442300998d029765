/*
 * Volley success callback that prints the reply string after a fixed label; nothing is parsed or
 * stored.
 */
package com.garvenor.community.TJMinePage.Ui;

import com.android.volley.Response;

class RecommendLogListener implements Response.Listener<String> {
    final MyRecommendActivity activity;

    RecommendLogListener(MyRecommendActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        System.out.println("首页日志 = " + response);
    }
}
