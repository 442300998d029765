/*
 * Switches the editor to restore mode, the reverse of the erase listener. It removes the first
 * view's background, highlights the second, turns the clear-brush flag off and records eraseMode
 * 1.
 */
package com.garvenor.tool.module.mask.activity;

import android.view.View;

import com.garvenor.tool.R;

class MaskRestoreModeListener implements View.OnClickListener {

    final MaskActivity activity;
    final View selectedView;
    final View otherView;

    MaskRestoreModeListener(MaskActivity activity, View selectedView, View otherView) {
        this.activity = activity;
        this.selectedView = selectedView;
        this.otherView = otherView;
    }

    @Override
    public void onClick(View v) {
        this.selectedView.setBackgroundDrawable(null);
        this.otherView.setBackgroundResource(R.drawable.mask_choice);
        this.activity.matteView.setClearBrushFlag(false);
        this.activity.eraseMode = 1;
    }
}
