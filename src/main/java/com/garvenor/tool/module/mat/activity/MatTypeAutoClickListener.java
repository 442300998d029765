package com.garvenor.tool.module.mat.activity;

import android.view.View;

import com.garvenor.tool.module.crop.activity.CropPartActivity;

class MatTypeAutoClickListener implements View.OnClickListener {
    final MatTypeActivity activity;

    MatTypeAutoClickListener(MatTypeActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        // This is launched without a request code, so nothing returns through onActivityResult.
        activity.launchActivity(CropPartActivity.class);
    }
}
