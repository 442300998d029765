/*
 * Handles a failed next-page praise request by printing the Volley error; detailResults and
 * lastDetailUrl stay unchanged.
 */
package com.garvenor.community.TJBasePage.Ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class PraiseNextPageErrorListener implements Response.ErrorListener {
    private final CommenActivity activity;

    PraiseNextPageErrorListener(CommenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {//处理失败响应
        System.out.println("结果"+volleyError.toString());
    }
}
