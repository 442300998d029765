/*
 * Toggles the bottom panel. When bottomExpanded is true, it slides the panel down, clears the flag
 * and resets the icon rotation to 0. Otherwise it slides the panel up, sets the flag and turns the
 * icon to 180 degrees.
 */
package com.garvenor.tool.module.mask.activity;

import android.view.View;
import android.widget.ImageView;

class NewMaskPanelToggleListener implements View.OnClickListener {

    final NewMaskActivity activity;
    final ImageView iconView;

    NewMaskPanelToggleListener(NewMaskActivity activity, ImageView iconView) {
        this.activity = activity;
        this.iconView = iconView;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.bottomExpanded) {
            this.activity.slideBottomDown();
            this.activity.bottomExpanded = false;
            this.iconView.setRotation(0);
            // The return keeps the expand branch from also running on the same click.
            return;
        }

        this.activity.slideBottomUp();
        this.activity.bottomExpanded = true;
        this.iconView.setRotation(180);
    }
}
