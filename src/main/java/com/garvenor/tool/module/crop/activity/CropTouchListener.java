/*
 * Forwards every touch on its view to CropActivity.handleTouch and returns true, which consumes
 * the event so the view keeps receiving the rest of the gesture.
 */
package com.garvenor.tool.module.crop.activity;

import android.view.MotionEvent;
import android.view.View;

class CropTouchListener implements View.OnTouchListener {
    final CropActivity activity;

    CropTouchListener(CropActivity cropActivity) {
        this.activity = cropActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.handleTouch(event);
        return true;
    }
}
