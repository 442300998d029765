/*
 * Starts the shape flow by opening the part screen with the current info; code 100 equals
 * requestCropPart, so the result goes on to the shape crop screen.
 */
package com.garvenor.tool.module.mat.activity;

import android.view.View;

import com.garvenor.tool.module.crop.activity.CropPartActivity;

class MatTypeShapeClickListener implements View.OnClickListener {
    final MatTypeActivity activity;

    MatTypeShapeClickListener(MatTypeActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.launchActivityWithInfoForResult(
                CropPartActivity.class, activity.imageProcessor.getInfo(), 100);
    }
}
