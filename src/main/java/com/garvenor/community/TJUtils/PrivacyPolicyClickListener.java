/*
 * Each click builds and shows a new dialog with the agreement's title and text from string
 * resources. Its OK button has no listener, so tapping it only dismisses the dialog.
 */
package com.garvenor.community.TJUtils;

import android.app.AlertDialog;
import android.view.View;

import com.garvenor.community.R;

/**
 * Shows the user agreement.
 */
class PrivacyPolicyClickListener implements View.OnClickListener {
    final LoginActivity activity;

    PrivacyPolicyClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new AlertDialog.Builder(activity).setTitle(R.string.login_agreement_title)
                .setMessage(R.string.login_agreement_text).setPositiveButton(android.R.string.ok, null).show();
    }
}
