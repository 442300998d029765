/*
 * Handles a failed first-page theme request by printing the Volley error; selectResults and the
 * cached JSON are not changed.
 */
package com.garvenor.community.TJBasePage.Ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class TopicSelectErrorListener implements Response.ErrorListener {

    private final TopicActivity activity;

    TopicSelectErrorListener(TopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {//处理失败响应
        System.out.println("结果"+volleyError.toString());
    }

    ;
}
