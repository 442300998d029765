/*
 * Prints the carousel log response body to standard output with a label; the fragment argument is
 * not kept.
 */
package com.garvenor.community.main.Ui;

import com.android.volley.Response;

class CarouselLogResponseListener implements Response.Listener<String> {
    CarouselLogResponseListener(FindFragment f) {
    }

    @Override
    public void onResponse(String s) {
        System.out.println("轮播日志 = " + s);
    }
}
