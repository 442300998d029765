package com.garvenor.community.TJUtils;

import android.view.View;

import com.garvenor.community.R;

/**
 * Ticks or unticks the user agreement; the platform buttons sign in only while it is ticked.
 */
class AgreementToggleListener implements View.OnClickListener {
    final LoginActivity activity;

    AgreementToggleListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.checkEnabled = !activity.checkEnabled;
        activity.checkImage.setImageResource(activity.checkEnabled ? R.drawable.login_check : R.drawable.login_uncheck);
    }
}
