/*
 * Keeps the login activity it was built with and finishes it on any click, whichever view was
 * tapped.
 */
package com.garvenor.community.TJUtils;

import android.view.View;

/**
 * Leaves the login screen without signing in.
 */
class CloseClickListener implements View.OnClickListener {
    final LoginActivity activity;

    CloseClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
