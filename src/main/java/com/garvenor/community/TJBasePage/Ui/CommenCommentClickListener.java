/*
 * Click handler for CommenActivity. When UserSession.userId is set, it opens the comment input;
 * otherwise it starts LoginActivity so the user signs in first.
 */
package com.garvenor.community.TJBasePage.Ui;

import android.content.Intent;
import android.view.View;

import com.garvenor.community.TJUtils.LoginActivity;
import com.garvenor.community.TJUtils.UserSession;

class CommenCommentClickListener implements View.OnClickListener {
    final CommenActivity activity;

    CommenCommentClickListener(CommenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // A null userId counts as signed out, and it is the only session check made here.
        if (UserSession.userId != null) {
            activity.showCommentInput();
        } else {
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
        }


    }

}
