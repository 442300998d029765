/*
 * Toggles MaskActivity's bottom bar between resting and slid-up positions on each tap, keeping
 * bottomExpanded and the icon's rotation in step.
 */
package com.garvenor.tool.module.mask.activity;

import android.view.View;
import android.widget.ImageView;

class ScaleToggleClickListener implements View.OnClickListener {
    final MaskActivity activity;
    final ImageView icon;

    ScaleToggleClickListener(MaskActivity activity, ImageView icon) {
        this.activity = activity;
        this.icon = icon;
    }

    @Override
    public void onClick(View v) {
        // Expanded shows the icon turned 180 degrees, collapsed at 0.
        if (activity.bottomExpanded) {
            activity.slideBottomDown();
            activity.bottomExpanded = false;
            icon.setRotation(0);
        } else {
            activity.slideBottomUp();
            activity.bottomExpanded = true;
            icon.setRotation(180);
        }
    }
}
