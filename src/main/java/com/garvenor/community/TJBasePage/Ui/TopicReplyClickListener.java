/*
 * Guards the reply button. Nothing happens when the network check fails. Otherwise a user with a
 * non-null UserSession.userId gets the popup menu, and anyone else is sent to LoginActivity.
 */
package com.garvenor.community.TJBasePage.Ui;

import android.content.Intent;
import android.view.View;

import com.garvenor.community.TJUtils.LoginActivity;
import com.garvenor.community.TJUtils.UserSession;

class TopicReplyClickListener implements View.OnClickListener {
    private final TopicActivity activity;

    TopicReplyClickListener(TopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.networkChecker.isNetworkAvailable(activity)) {
            if (UserSession.userId != null) {
                activity.showPopupMenu();
            } else {
                // After logging in, the user must tap again, because the menu is not opened on
                // return.
                Intent toLoginPage_Intent = new Intent(activity, LoginActivity.class);
                activity.startActivity(toLoginPage_Intent);
            }
        }

    }
}
