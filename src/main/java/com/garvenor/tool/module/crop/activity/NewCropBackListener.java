/*
 * Routes NewCropActivity's back button through onBackPressed, so it acts the same as the system
 * back key.
 */
package com.garvenor.tool.module.crop.activity;

import android.view.View;

class NewCropBackListener implements View.OnClickListener {
    final NewCropActivity activity;

    NewCropBackListener(NewCropActivity newCropActivity) {
        this.activity = newCropActivity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
