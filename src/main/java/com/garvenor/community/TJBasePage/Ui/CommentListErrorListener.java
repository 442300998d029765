/*
 * Handles a failed comment-list request by printing the Volley error to standard output; it
 * changes nothing on the activity it holds.
 */
package com.garvenor.community.TJBasePage.Ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CommentListErrorListener implements Response.ErrorListener {
    private final CommenActivity activity;

    CommentListErrorListener(CommenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {//处理失败响应
        System.out.println("结果"+volleyError.toString());
    }//处理失败响应
}
