package com.garvenor.tool.module.mask.activity;

import android.view.View;

import com.welrodor.xcommon.utils.ImageSaver;

class UndoClickListener implements View.OnClickListener {
    final NewMaskActivity activity;

    UndoClickListener(NewMaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Shows the toast only when isPainted() is true; this listener performs no undo itself.
        if(activity.matteView.isPainted()) {
            ImageSaver.showToast(activity.getApplicationContext(), "只能撤销五步！");
        }
    }
}
