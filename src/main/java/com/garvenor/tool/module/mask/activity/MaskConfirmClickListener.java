/*
 * Passes the tapped view to ImageSaver.preventDoubleClick, then asks the activity to share its
 * result.
 */
package com.garvenor.tool.module.mask.activity;

import android.view.View;

import com.welrodor.xcommon.utils.ImageSaver;

class MaskConfirmClickListener implements View.OnClickListener {

    final MaskActivity activity;

    MaskConfirmClickListener(MaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ImageSaver.preventDoubleClick(v);
        this.activity.shareResult();
    }
}
