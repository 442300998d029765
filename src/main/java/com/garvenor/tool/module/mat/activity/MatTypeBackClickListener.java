/*
 * Sends the back view to the activity's back handling, so it shows the same exit confirmation as
 * the system back key.
 */
package com.garvenor.tool.module.mat.activity;

import android.view.View;

class MatTypeBackClickListener implements View.OnClickListener {
    final MatTypeActivity activity;

    MatTypeBackClickListener(MatTypeActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
