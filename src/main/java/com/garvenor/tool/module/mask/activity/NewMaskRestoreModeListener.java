/*
 * Switches the editor to restore mode. It removes the first view's background, highlights the
 * second, turns the clear-brush flag off and stores eraseMode 1, which NewMaskModeRunnable later
 * reads back.
 */
package com.garvenor.tool.module.mask.activity;

import android.view.View;

import com.garvenor.tool.R;

class NewMaskRestoreModeListener implements View.OnClickListener {

    final NewMaskActivity activity;
    final View selectedView;
    final View otherView;

    NewMaskRestoreModeListener(NewMaskActivity activity, View selectedView, View otherView) {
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
