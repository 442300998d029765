package com.garvenor.tool.module.mat.activity;

import android.view.View;

/**
 * Switches the activity's border view to background mode on each click of the attached view.
 */
class ShareClickListener implements View.OnClickListener{

    final MatActivity activity;

    ShareClickListener(MatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity. borderView.setBackgroundMode();
    }
}
