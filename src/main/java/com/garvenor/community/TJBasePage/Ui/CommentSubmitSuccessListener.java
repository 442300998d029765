/*
 * Handles a successful submit response by printing the raw response text; nothing on the held
 * activity is updated.
 */
package com.garvenor.community.TJBasePage.Ui;

import com.android.volley.Response;

class CommentSubmitSuccessListener implements Response.Listener<String> {
    private final CommenActivity activity;

    CommentSubmitSuccessListener(CommenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String responseStr) {//处理响应
        System.out.println(responseStr);
    }
}
