/*
 * Handles a failed next-page comment request by printing the Volley error; paging state and the
 * list are left as they were.
 */
package com.garvenor.community.TJBasePage.Ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CommentNextPageErrorListener implements Response.ErrorListener {
    private final CommenActivity activity;

    CommentNextPageErrorListener(CommenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {//处理失败响应
        System.out.println("结果"+volleyError.toString());
    }
}
