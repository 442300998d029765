package com.garvenor.tool.module.mat.activity;

import android.view.View;

/**
 * Disables the activity's buttons, then calls applyAndOpenMask when the attached view is clicked.
 */
class SaveClickListener implements View.OnClickListener {

    final MatActivity activity;

    SaveClickListener(MatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity. disableButtons();
        activity. applyAndOpenMask();
    }
}
