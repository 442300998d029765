/*
 * Toggles CropActivity's bottom bar between raised and lowered on each tap; scaleDirty records the
 * current state and the button icon is swapped to match.
 */
package com.garvenor.tool.module.crop.activity;

import android.view.View;
import android.widget.ImageView;

import com.garvenor.tool.R;

class CropScaleToggleListener implements View.OnClickListener {
    final CropActivity activity;
    final ImageView imageView;

    CropScaleToggleListener(CropActivity cropActivity, ImageView mView) {
        this.activity = cropActivity;
        this.imageView = mView;
    }

    @Override
    public void onClick(View v) {
        // True means an earlier tap raised the bar, so this tap lowers it and shows the open icon.
        if (activity.scaleDirty) {
            activity.lowerBottomBar();
            activity.scaleDirty = false;
            imageView.setImageResource(R.drawable.crop_scale_open_icon);
        } else {
            activity.raiseBottomBar();
            activity.scaleDirty = true;
            imageView.setImageResource(R.drawable.crop_scale_close_icon);
        }
    }
}
