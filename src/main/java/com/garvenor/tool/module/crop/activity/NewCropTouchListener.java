/*
 * Forwards every touch on its view to NewCropActivity.handleTouch and returns true, consuming the
 * event so the view keeps receiving the rest of the gesture.
 */
package com.garvenor.tool.module.crop.activity;

import android.view.MotionEvent;
import android.view.View;

class NewCropTouchListener implements View.OnTouchListener {
    final NewCropActivity activity;

    NewCropTouchListener(NewCropActivity newCropActivity) {
        this.activity = newCropActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.handleTouch(event);
        return true;
    }
}
