/*
 * Volley success callback for ThemereplyActivity's name update; it only prints the server's reply
 * and changes no state.
 */
package com.garvenor.community.TJBasePage.Ui;

import com.android.volley.Response;

class NameUpdateListener2 implements Response.Listener<String> {
    final ThemereplyActivity activity;

    NameUpdateListener2(ThemereplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String s) {
        System.out.println("更新名字" + s);
    }
}
