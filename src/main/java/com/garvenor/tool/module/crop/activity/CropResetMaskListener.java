package com.garvenor.tool.module.crop.activity;

import android.view.View;

/**
 * Puts changeMask back on the overlay and hides the selection icon. shapeMask is kept pointing
 * at the same bitmap that shelterView shows.
 */
class CropResetMaskListener implements View.OnClickListener {
    final CropActivity activity;

    CropResetMaskListener(CropActivity cropActivity) {
        this.activity = cropActivity;
    }

    @Override
    public void onClick(View v) {
        activity.selectionIcon.setVisibility(View.INVISIBLE);
        activity.shelterView.setMask(activity.changeMask);
        activity.shapeMask = activity.changeMask;
    }
}
