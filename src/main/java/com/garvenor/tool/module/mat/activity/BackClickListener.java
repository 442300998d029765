/*
 * Turns a click on the attached view into a call to MatActivity's onBackPressed, as the system
 * back key would.
 */
package com.garvenor.tool.module.mat.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final MatActivity activity;

    BackClickListener(MatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity. onBackPressed();
    }
}
