package com.garvenor.tool.module.mat.activity;

import android.view.View;

class EraseClickListener implements View.OnClickListener{

    final MatActivity activity;

    EraseClickListener(MatActivity activity) {
        this.activity = activity;
    }

    /**
     * Delegates to borderView; this listener keeps no state of its own.
     */
    @Override
    public void onClick(View view) {
        activity. borderView.setForegroundMode();
    }
}
