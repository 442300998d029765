/*
 * Opens a UserCardDialog for ThemeActivity's userId. When the card reports a name, the listener
 * updates the activity's userName, the name view and the server copy.
 */
package com.garvenor.community.TJBasePage.Ui;

import android.view.View;

import com.garvenor.community.TJUtils.UserCardDialog;

/**
 * The theme author's card; a newer name of the author is shown and sent to the server.
 */
class UserClickListener implements View.OnClickListener {
    final ThemeActivity activity;

    UserClickListener(ThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UserCardDialog dialog = new UserCardDialog(activity, activity.userId);
        dialog.setListener(new UserCardDialog.CardListener() {
            @Override
            public void onClick(View view) {
            }

            @Override
            public void onSelected(String name) {
                // An equal name changes nothing and sends no request; only a different name is
                // stored and sent.
                if (!name.equals(activity.userName)) {
                    activity.userName = name;
                    // The name is kept as received and is decoded from Base64 only for display.
                    activity.nameView.setText(activity.imageDealUtil.decodeBase64(name));
                    activity.requestUpdateAuthor();
                }
            }
        });
        dialog.show();
    }
}
