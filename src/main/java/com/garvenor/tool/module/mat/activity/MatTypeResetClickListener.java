/*
 * Reset step: resets the processor and shows its current bitmap in the target view; the compare
 * view is left unchanged.
 */
package com.garvenor.tool.module.mat.activity;

import android.view.View;

class MatTypeResetClickListener implements View.OnClickListener {

    final MatTypeActivity activity;

    MatTypeResetClickListener(MatTypeActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.imageProcessor.reset();
        activity.targetView.setImageBitmap(activity.imageProcessor.getBitmap());
    }
}
