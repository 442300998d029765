/*
 * Volley success callback for the first-login-of-the-day request; it only prints the reply and
 * changes no activity state.
 */
package com.garvenor.community.main.Ui;

class MainDailyLoginListener implements com.android.volley.Response.Listener<String> {
    final MainActivity activity;
    MainDailyLoginListener(MainActivity a) {
        activity = a;
    }
    @Override
    public void onResponse(String string) {
        System.out.println("每天第一次登陆= " + string);
    }
}
