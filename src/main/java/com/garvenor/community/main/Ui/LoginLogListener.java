/*
 * Volley success callback for the login-log request; it only prints the server's reply and changes
 * no state.
 */
package com.garvenor.community.main.Ui;

class LoginLogListener implements com.android.volley.Response.Listener<String> {
    final MainActivity activity;
    LoginLogListener(MainActivity a) {
        activity = a;
    }
    @Override
    public void onResponse(String string) {
        System.out.println("登录日志 = " + string);
    }
}
