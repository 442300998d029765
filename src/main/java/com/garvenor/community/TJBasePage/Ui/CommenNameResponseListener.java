/*
 * Volley success callback that prints the raw server reply after a label. It does not parse the
 * reply or change CommenActivity.
 */
package com.garvenor.community.TJBasePage.Ui;

import com.android.volley.Response;

class CommenNameResponseListener implements Response.Listener<String> {
    final CommenActivity activity;

    CommenNameResponseListener(CommenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response)
    {
        System.out.println("更新名字" + response);
    }
}
