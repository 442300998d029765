/*
 * Redo step: asks the processor to redo and shows its current bitmap; the view is repainted even
 * if nothing changed.
 */
package com.garvenor.tool.module.mat.activity;

import android.view.View;

class MatTypeNextClickListener implements View.OnClickListener {
    final MatTypeActivity activity;

    MatTypeNextClickListener(MatTypeActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.imageProcessor.redo();
        activity.targetView.setImageBitmap(activity.imageProcessor.getBitmap());
    }
}
