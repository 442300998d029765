/*
 * Undo step: asks the processor to undo and shows its current bitmap; the view is repainted even
 * if nothing changed.
 */
package com.garvenor.tool.module.mat.activity;

import android.view.View;

class MatTypeUndoClickListener implements View.OnClickListener {
    final MatTypeActivity activity;

    MatTypeUndoClickListener(MatTypeActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.imageProcessor.undo();
        activity.targetView.setImageBitmap(activity.imageProcessor.getBitmap());
    }
}
