/*
 * In change mode, puts changeMask back on the overlay, points shapeMask at it and hides the
 * selection icon; otherwise closes the shape panel and reopens the ratio panel, the reverse of
 * CropShowPanelListener.
 */
package com.garvenor.tool.module.crop.activity;

import android.view.View;

class CropToggleListener implements View.OnClickListener {
    final CropActivity activity;

    CropToggleListener(CropActivity cropActivity) {
        this.activity = cropActivity;
    }

    @Override
    public void onClick(View v) {
        if (activity.isChangeMode) {
            activity.selectionIcon.setVisibility(View.INVISIBLE);
            activity.shelterView.setMask(activity.changeMask);
            activity.shapeMask = activity.changeMask;
        } else {
            activity.shapeLayout.setVisibility(View.GONE);
            activity.propLayout.setVisibility(View.VISIBLE);
        }
    }
}
