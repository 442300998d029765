/*
 * Handles a failed comment request by printing the error's text to standard output. The activity
 * is left as it was.
 */
package com.garvenor.community.TJMinePage.Ui;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class CommentErrorListener implements ErrorListener {
    final MyCommentActivity activity;

    CommentErrorListener(MyCommentActivity myCommentActivity){
        this.activity=myCommentActivity;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        System.out.println("结果"+error.toString());
    }
}
