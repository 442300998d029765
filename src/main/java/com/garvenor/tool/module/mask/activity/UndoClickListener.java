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
        // Shows the toast only when isPainted() is true; this listener performs no undo itself.
        if(activity.matteView.isPainted()) {
            ToastUtils.showToast(activity.getApplicationContext(), "只能撤销五步！");
        }
    }
}
