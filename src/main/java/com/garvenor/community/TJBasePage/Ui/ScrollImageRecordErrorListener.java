/*
 * Volley calls onErrorResponse when the viewing record's request fails, and the error text goes to
 * standard output after a fixed prefix.
 */
package com.garvenor.community.TJBasePage.Ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * A failed viewing record is only logged.
 */
class ScrollImageRecordErrorListener implements Response.ErrorListener {
    final ThemeActivity activity;

    ScrollImageRecordErrorListener(ThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        System.out.println("结果" + error.toString());
    }
}
