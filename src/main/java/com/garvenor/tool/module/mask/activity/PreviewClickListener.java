/*
 * Cycles the matte view's background mode on each tap of the preview button and shows the matching
 * icon.
 */
package com.garvenor.tool.module.mask.activity;

import android.view.View;
import android.widget.ImageView;

import com.garvenor.tool.R;

class PreviewClickListener implements View.OnClickListener {
    final NewMaskActivity activity;
    final ImageView icon;

    PreviewClickListener(NewMaskActivity activity, ImageView icon) {
        this.activity = activity;
        this.icon = icon;
    }

    @Override
    public void onClick(View v) {
        // Modes 0, 1 and 2 show the none, white and black icons; any other return value leaves the
        // icon as it was.
        switch (activity.matteView.cycleBackgroundMode()) {
            case 0:
                icon.setImageResource(R.drawable.mask_btn_none);
                break;
            case 1:
                icon.setImageResource(R.drawable.mask_btn_white);
                break;
            case 2:
                icon.setImageResource(R.drawable.mask_btn_black);
                break;
        }
    }
}
