package com.garvenor.community.TJUtils;

import com.android.volley.Response;

/**
 * The sign-in is answered: the user is stored and the screen closes.
 */
class GeneralLoginSuccessListener implements Response.Listener<String> {
    final LoginActivity activity;

    GeneralLoginSuccessListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        activity.saveUserInfo(response);
    }
}
