/*
 * Handles a tap on a shape thumbnail. It decodes the mask resource at its index, hands it to the
 * shelter view and moves the shared selector icon into the tapped layout.
 */
package com.garvenor.tool.module.crop.activity;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.RelativeLayout;

class MaskSelectClickListener implements View.OnClickListener{

    final CropShapeActivity activity;
    final int index;
    final RelativeLayout layout;

    MaskSelectClickListener(CropShapeActivity activity,int index,RelativeLayout layout){
        this.activity = activity;
        this.index = index;
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {

        activity.selectorIcon.setVisibility(View.VISIBLE);

        // The decoded mask is kept in cachedBitmap as well as passed to the shelter view.
        activity.cachedBitmap = BitmapFactory.decodeResource(activity.getResources(),activity.maskIconIds[index]);
        activity.shelterView.setMask(activity.cachedBitmap);

        // The icon is a single shared view, so it must leave its current parent first; addView
        // throws for a child that already has a parent.
        activity.selectedLayout.removeView(activity.selectorIcon);
        layout.addView(activity.selectorIcon);
        activity.selectedLayout = layout;
    }

}
