/*
 * Logs any Volley error from a comment request to standard output after a fixed label, without
 * showing anything to the user.
 */
package com.garvenor.community.TJBasePage.Ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CommentErrorListener implements Response.ErrorListener {

    final CommenActivity activity;

    CommentErrorListener(CommenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        System.out.println("结果" + error.toString());
    }

}
