/*
 * Switches CropActivity's overlay to the mask at a given index and moves the shared selection icon
 * into the tapped shape's layout.
 */
package com.garvenor.tool.module.crop.activity;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.RelativeLayout;

class CropMaskChangeListener implements View.OnClickListener {
    final CropActivity activity;
    final int index;
    final RelativeLayout layout;

    CropMaskChangeListener(CropActivity cropActivity, int index, RelativeLayout layout) {
        this.activity = cropActivity;
        this.index = index;
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        activity.selectionIcon.setVisibility(View.VISIBLE);

        // Decodes the resource again on every tap. The decoded mask becomes shapeMask.
        activity.shapeMask = BitmapFactory.decodeResource(activity.getResources(), activity.maskIcons[index]);
        activity.shelterView.setMask(activity.shapeMask);
        // A view can have only one parent, so the icon is detached from the previously selected
        // layout before being added here. selectedShapeLayout is then updated so the next tap
        // removes it from the right place.
        activity.selectedShapeLayout.removeView(activity.selectionIcon);
        layout.addView(activity.selectionIcon);
        activity.selectedShapeLayout = layout;
    }
}
