/*
 * Receives the server reply to SupportAdapter's author-name update and only prints it to standard
 * output; nothing in the adapter or list changes.
 */
package com.garvenor.community.TJBasePage.adapter;

import com.android.volley.Response;

class AuthorNameUpdateListener implements Response.Listener<String> {
    final SupportAdapter adapter;

    AuthorNameUpdateListener(SupportAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResponse(String response) {
        System.out.println("更新名字" + response);
    }
}
