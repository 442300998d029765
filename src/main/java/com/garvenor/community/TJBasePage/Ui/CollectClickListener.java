/*
 * Sends a tap on the collect button one of three ways, by sign-in state and then by the activity's
 * isCollected flag; ThemeActivity makes the request itself.
 */
package com.garvenor.community.TJBasePage.Ui;

import android.content.Intent;
import android.view.View;

import com.garvenor.community.TJUtils.LoginActivity;
import com.garvenor.community.TJUtils.UserSession;

/**
 * Collects the theme shown, or cancels its collection; signed-in users only.
 */
class CollectClickListener implements View.OnClickListener {
    final ThemeActivity activity;

    CollectClickListener(ThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A null user id means nobody is signed in, so the login screen opens and no request is
        // sent.
        if (UserSession.userId == null) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
        } else if (activity.isCollected) {
            activity.requestCancelCollect();
        } else {
            activity.requestCollectTheme();
        }
    }
}
