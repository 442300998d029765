/*
 * Success callback holding a ThemeReplyAdapter; it prints a label and the raw server reply to
 * standard output and changes nothing else.
 */
package com.garvenor.community.TJBasePage.adapter;

import com.android.volley.Response;

class NameUpdateListener implements Response.Listener<String> {
    final ThemeReplyAdapter adapter;

    NameUpdateListener(ThemeReplyAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResponse(String response) {
        System.out.println("更新名字" + response);
    }
}
