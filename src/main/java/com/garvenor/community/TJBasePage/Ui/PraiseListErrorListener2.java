/*
 * Handles a failed praise-list request by printing the Volley error; the praise list and its
 * adapter are not touched.
 */
package com.garvenor.community.TJBasePage.Ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class PraiseListErrorListener2 implements Response.ErrorListener {
    private final CommenActivity activity;

    PraiseListErrorListener2(CommenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {//处理失败响应
        System.out.println("结果"+volleyError.toString());
    }
}
