/*
 * Undoes one brush step. matteView.undo() returns true when no step is left, and only then a toast
 * says that just five steps can be undone.
 */
package com.garvenor.tool.module.mask.activity;

import android.view.View;

import com.welrodor.xcommon.utils.logging.ToastUtils;

class MaskUndoListener implements View.OnClickListener {

    final MaskActivity activity;

    MaskUndoListener(MaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.matteView.undo()) {
            ToastUtils.showToast(this.activity.getApplicationContext(), "只能撤销五步！");
        }
    }
}
