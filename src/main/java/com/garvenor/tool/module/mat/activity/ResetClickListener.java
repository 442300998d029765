package com.garvenor.tool.module.mat.activity;

import android.view.View;

/**
 * Undoes the last step on the border view. When getLinePahts then reports 0, it passes 0.0f to
 * setRedImageview and recycles and clears alphaBitmap. The null check covers the case where no
 * result was ever computed.
 */
class ResetClickListener implements View.OnClickListener{

    final MatActivity activity;

    ResetClickListener(MatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity. borderView.undo();
        if (activity. borderView.getLinePahts() == 0) {
            activity. borderView.setRedImageview(0.0f);
            if (activity. alphaBitmap != null) {
                activity. alphaBitmap.recycle();
                activity. alphaBitmap = null;
            }
        }
    }
}
