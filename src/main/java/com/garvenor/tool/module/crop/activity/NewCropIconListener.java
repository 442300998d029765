/*
 * One listener per crop-ratio icon in NewCropActivity, holding that icon's index and view; a tap
 * on an unselected icon moves the highlight to it and applies its ratio.
 */
package com.garvenor.tool.module.crop.activity;

import android.view.View;

import com.garvenor.tool.R;

class NewCropIconListener implements View.OnClickListener {
    final NewCropActivity activity;
    final int index;
    final View view;

    NewCropIconListener(NewCropActivity cropActivity, int index, View mView) {
        this.activity = cropActivity;
        this.index = index;
        this.view = mView;
    }

    @Override
    public void onClick(View v) {
        if (index != activity.selectedProp) {
            view.findViewById(R.id.iconLayout).setBackgroundResource(R.drawable.crop_choose_icon);
            // The old highlight is cleared before selectedProp is overwritten, because
            // selectedProp still names the previous icon here. Tapping the icon that is already
            // selected does nothing.
            activity.propViews.get(activity.selectedProp).findViewById(R.id.iconLayout).setBackground(null);
            activity.applyCropRatio(index);
            activity.selectedProp = index;
        }
    }
}
