/*
 * Volley calls onResponse with the server's text for the viewing record; it is printed after a
 * fixed prefix and nothing is parsed.
 */
package com.garvenor.community.TJBasePage.Ui;

import com.android.volley.Response;

/**
 * The viewing record's reply is only logged.
 */
class ScrollImageRecordSuccessListener implements Response.Listener<String> {
    final ThemeActivity activity;

    ScrollImageRecordSuccessListener(ThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        System.out.println("滚动图片记录" + response);
    }
}
