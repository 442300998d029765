/*
 * Handles the reply send button. When the network check passes and a session user id exists, it
 * calls saveDetailInfo with 3 and shows the progress dialog. It then starts an image release
 * request if an image was picked, or a text release request otherwise. Without a user id it opens
 * LoginActivity instead.
 */
package com.garvenor.community.TJBasePage.Ui;

import android.content.Intent;
import android.view.View;

import com.garvenor.community.TJUtils.LoginActivity;
import com.garvenor.community.TJUtils.UserSession;

class ActionClickListener implements View.OnClickListener {
    final ThemereplyActivity activity;
    ActionClickListener(ThemereplyActivity activity) {this.activity = activity;}

    @Override
    public void onClick(View v) {
        // A failed network check makes the click a no-op, with no login prompt either.
        if(activity.networkChecker.isNetworkAvailable(activity)) {
            if (UserSession.userId!=null) {
                activity.saveDetailInfo(activity.detailInfo, 3);
                activity.progressDialog.show();
                // The dialog is shown first either way. hasPickedImage only selects
                // startAlternateAction or startAction.
                if(activity.hasPickedImage) {
                    activity.requestReleaseImage();
                }else{
                    activity.requestReleaseText();
                }
            }else{
                Intent loginIntent = new Intent(activity,LoginActivity.class);
                activity.startActivity(loginIntent);
            }
        }
    }
}
