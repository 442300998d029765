/*
 * Opens OwnShowActivity's detail menu on a click, but only after both checks described in the
 * class comment pass.
 */
package com.garvenor.community.TJMinePage.Ui;

import android.content.Intent;
import android.view.View;

import com.garvenor.community.TJUtils.LoginActivity;
import com.garvenor.community.TJUtils.UserSession;

/**
 * themeHelper.isNetworkAvailable must pass first, or the click does nothing. Logged-out users go to
 * LoginActivity instead of showDetailMenu.
 */
class OwnShowLoginClickListener implements View.OnClickListener {
    final OwnShowActivity activity;

    OwnShowLoginClickListener(OwnShowActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if(this.activity.themeHelper.isNetworkAvailable(this.activity)) {
            // A non-null userId is the only login check here; the token is not looked at.
            if(UserSession.userId != null) {
                this.activity.showDetailMenu();
            }
            else {
                Intent intent = new Intent(this.activity, LoginActivity.class);
                this.activity.startActivity(intent);
            }
        }
    }
}
