/*
 * Volley success callback for the name update that only prints the raw reply, leaving the activity
 * and its views untouched.
 */
package com.garvenor.community.TJBasePage.Ui;

import com.android.volley.Response;

class NameUpdateListener implements Response.Listener<String> {
    NameUpdateListener(ThemeActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onResponse(String response) {
        System.out.println("更新名字" + response);
    }
    final ThemeActivity activity;
}
