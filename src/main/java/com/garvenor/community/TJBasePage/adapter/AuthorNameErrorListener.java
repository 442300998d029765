/*
 * Handles a failed author-name update from SupportAdapter.sendAuthorUpdate by printing the error
 * text to standard output; the adapter and the row already renamed stay as they are.
 */
package com.garvenor.community.TJBasePage.adapter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class AuthorNameErrorListener implements Response.ErrorListener {
    final SupportAdapter adapter;

    AuthorNameErrorListener(SupportAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        System.out.println("结果" + error.toString());
    }
}
