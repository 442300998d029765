package com.garvenor.community.TJUtils;

import com.android.volley.Response;

/**
 * The account check is answered: signs in (the server registers a new account on its first
 * sign-in).
 */
class LoginResultListener implements Response.Listener<String> {
    final LoginActivity activity;

    LoginResultListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        activity.loginByPlatform();
    }
}
