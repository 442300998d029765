package com.garvenor.tool.module.mat.activity;

import android.view.View;

/**
 * Puts the activity's border view into eraser mode on each click of the attached view.
 */
class UndoClickListener implements View.OnClickListener{

    final MatActivity activity;

    UndoClickListener(MatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity. borderView.setEraserMode();
    }
}
