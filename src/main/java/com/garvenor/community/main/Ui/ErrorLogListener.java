/*
 * Prints any request failure, as its toString text, to standard output; the fragment argument is
 * not kept.
 */
package com.garvenor.community.main.Ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ErrorLogListener implements Response.ErrorListener {
    ErrorLogListener(FindFragment f) {

    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        System.out.println("结果" + volleyError.toString());
    }
}
