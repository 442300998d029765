/*
 * Prints the search log response body to standard output with a label; nothing else reads it.
 */
package com.garvenor.community.main.Ui;

import com.android.volley.Response;

class SearchLogResponseListener implements Response.Listener<String> {
    SearchLogResponseListener(FindFragment f) {
    }

    @Override
    public void onResponse(String s) {
        System.out.println("搜索日志 = " + s);
    }
}
