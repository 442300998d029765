/*
 * Passes the tapped view to ImageSaver.preventDoubleClick, then asks the activity to share its
 * current result.
 */
package com.garvenor.tool.module.mask.activity;

import android.view.View;

import com.welrodor.xcommon.utils.ImageSaver;

class NewMaskConfirmClickListener implements View.OnClickListener {

    final NewMaskActivity activity;

    NewMaskConfirmClickListener(NewMaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ImageSaver.preventDoubleClick(v);
        this.activity.shareResult();
    }
}
