/*
 * Starts the outline flow by opening the part screen with the current info; code 200 equals
 * requestOutline, so the result goes on to the outline screen.
 */
package com.garvenor.tool.module.mat.activity;

import android.view.View;

import com.garvenor.tool.module.crop.activity.CropPartActivity;

class MatTypeOutlineClickListener implements View.OnClickListener {
    final MatTypeActivity activity;

    MatTypeOutlineClickListener(MatTypeActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.launchActivityWithInfoForResult(
                CropPartActivity.class, activity.imageProcessor.getInfo(), 200);
    }
}
