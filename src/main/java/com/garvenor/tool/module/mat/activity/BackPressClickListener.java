/*
 * Turns a click on the attached view into a call to MatMainActivity's onBackPressed, as the system
 * back key would.
 */
package com.garvenor.tool.module.mat.activity;

import android.view.View;

class BackPressClickListener implements View.OnClickListener {

    final MatMainActivity activity;

    BackPressClickListener(MatMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
