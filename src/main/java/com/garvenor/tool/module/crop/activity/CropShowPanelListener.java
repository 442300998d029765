/*
 * Swaps CropActivity from the ratio panel to the shape panel and labels it with the selected
 * ratio's icon and name; propIcons and propNames are both indexed by selectedProp.
 */
package com.garvenor.tool.module.crop.activity;

import android.view.View;

class CropShowPanelListener implements View.OnClickListener {
    final CropActivity activity;

    CropShowPanelListener(CropActivity cropActivity) {
        this.activity = cropActivity;
    }

    @Override
    public void onClick(View v) {
        activity.propLayout.setVisibility(View.GONE);
        activity.shapeLayout.setVisibility(View.VISIBLE);
        activity.shapePropIcon.setImageResource(activity.propIcons[activity.selectedProp]);
        activity.shapePropText.setText(activity.propNames[activity.selectedProp]);
    }
}
