package com.garvenor.community.TJUtils;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garvenor.community.R;

/**
 * The account check or the sign-in failed: says so and lets the user try again.
 */
class GeneralLoginErrorListener implements Response.ErrorListener {
    final LoginActivity activity;

    GeneralLoginErrorListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(activity, R.string.login_failed, Toast.LENGTH_SHORT).show();
        activity.qqLayout.setClickable(true);
        activity.weixinLayout.setClickable(true);
        activity.weiboLayout.setClickable(true);
    }
}
