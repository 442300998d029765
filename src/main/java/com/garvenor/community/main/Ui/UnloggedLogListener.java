/*
 * Volley success callback for the not-logged-in log request; it only prints the reply and changes
 * no state.
 */
package com.garvenor.community.main.Ui;

class UnloggedLogListener implements com.android.volley.Response.Listener<String> {
    final MainActivity activity;
    UnloggedLogListener(MainActivity a) {
        activity = a;
    }
    @Override
    public void onResponse(String string) {
        System.out.println("未登录日志 = " + string);
    }
}
