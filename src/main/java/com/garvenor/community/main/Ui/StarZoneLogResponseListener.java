/*
 * Prints the star zone log response body to standard output with a label; nothing else reads it.
 */
package com.garvenor.community.main.Ui;

import com.android.volley.Response;

class StarZoneLogResponseListener implements Response.Listener<String> {
    StarZoneLogResponseListener(FindFragment f) {
    }

    @Override
    public void onResponse(String s) {
        System.out.println("星区星球日志 = " + s);
    }
}
