package com.garvenor.tool.module.mat.activity;

import android.content.Intent;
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
        // The part screen reads the image from "info".
        Intent intent = new Intent(activity, CropPartActivity.class);
        intent.putExtra("info", activity.imageProcessor.getInfo());
        activity.startActivity(intent);
    }
}
