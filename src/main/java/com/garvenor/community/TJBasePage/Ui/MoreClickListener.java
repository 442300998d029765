package com.garvenor.community.TJBasePage.Ui;

import android.content.Intent;
import android.view.View;

import com.garvenor.community.TJUtils.LoginActivity;
import com.garvenor.community.TJUtils.UserSession;

/**
 * The theme's "more" button: with a connection, the menu for a signed-in user, else the sign-in.
 */
class MoreClickListener implements View.OnClickListener {
    final ThemeActivity activity;

    MoreClickListener(ThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.networkChecker.isNetworkAvailable(activity)) {
            if (UserSession.userId != null) {
                activity.showMoreMenu();
            } else {
                activity.startActivity(new Intent(activity, LoginActivity.class));
            }
        }
    }
}
