/*
 * Click handler that shows CommenActivity's theme menu for a signed-in user and starts
 * LoginActivity when UserSession.userId is null.
 */
package com.garvenor.community.TJBasePage.Ui;

import android.content.Intent;
import android.view.View;

import com.garvenor.community.TJUtils.LoginActivity;
import com.garvenor.community.TJUtils.UserSession;

class CommenRefreshClickListener implements View.OnClickListener {
    final CommenActivity activity;

    CommenRefreshClickListener(CommenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // Only the session's userId decides which branch runs.
        if (UserSession.userId != null) {
            activity.showThemeMenu();
        } else {
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
        }
    }
}
