/*
 * Switches the editor to erase mode. It highlights the first view, removes the second view's
 * background, turns on the matte view's clear-brush flag and records eraseMode 0.
 */
package com.garvenor.tool.module.mask.activity;

import android.view.View;

import com.garvenor.tool.R;

class MaskEraseModeListener implements View.OnClickListener {

    final MaskActivity activity;
    final View selectedView;
    final View otherView;

    MaskEraseModeListener(MaskActivity activity, View selectedView, View otherView) {
        this.activity = activity;
        this.selectedView = selectedView;
        this.otherView = otherView;
    }

    @Override
    public void onClick(View v) {
        this.selectedView.setBackgroundResource(R.drawable.mask_choice);
        this.otherView.setBackgroundDrawable(null);
        this.activity.matteView.setClearBrushFlag(true);
        this.activity.eraseMode = 0;
    }
}
