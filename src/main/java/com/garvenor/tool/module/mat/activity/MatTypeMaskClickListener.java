/*
 * Starts the mask flow by opening the part screen with the current info; code 300 equals
 * requestMask, so the result goes on to the mask screen.
 */
package com.garvenor.tool.module.mat.activity;

import android.view.View;

import com.garvenor.tool.module.crop.activity.CropPartActivity;

class MatTypeMaskClickListener implements View.OnClickListener {
    final MatTypeActivity activity;

    MatTypeMaskClickListener(MatTypeActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.launchActivityWithInfoForResult(
                CropPartActivity.class, activity.imageProcessor.getInfo(), 300);
    }
}
