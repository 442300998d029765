package com.garvenor.community.TJBasePage.Ui;

import android.content.Intent;
import android.view.View;

/**
 * Picks a picture for the topic's logo; the result comes back with request code 1.
 */
class LogoClickListener implements View.OnClickListener {
    final ManagementActivity activity;

    LogoClickListener(ManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType(activity.imageMimeType);
        activity.startActivityForResult(intent, 1);
    }
}
