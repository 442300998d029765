package com.garvenor.tool.module.mask.activity;

import android.view.View;

import com.welrodor.xcommon.utils.logging.ToastUtils;

class UndoClickListener implements View.OnClickListener {
    final NewMaskActivity activity;

    UndoClickListener(NewMaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // undo() returns true only when there was nothing left to undo, so the toast marks that limit.
        if(activity.matteView.undo()) {
            ToastUtils.showToast(activity.getApplicationContext(), "只能撤销五步！");
        }
    }
}
