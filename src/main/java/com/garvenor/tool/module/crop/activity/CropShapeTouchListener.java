/*
 * Sends every touch on its view to the shape-crop activity's handleTouch and returns true, so the
 * whole gesture keeps arriving here.
 */
package com.garvenor.tool.module.crop.activity;

import android.view.MotionEvent;
import android.view.View;

class CropShapeTouchListener implements View.OnTouchListener{

    final CropShapeActivity activity;

    CropShapeTouchListener(CropShapeActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent e) {
        activity.handleTouch(e);
        return true;
    }

}
