/*
 * Passes touch events on a view to the face layout. It returns false, so the touched view's own
 * onTouchEvent still runs afterwards.
 */
package com.garvenor.tool.module.layer.view.layer;

import android.view.MotionEvent;
import android.view.View;

class FaceTouchListener implements View.OnTouchListener {

    final FaceLayout faceLayout;

    FaceTouchListener(FaceLayout faceLayout) {
        this.faceLayout = faceLayout;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        faceLayout.handleTouch(v, event);
        return false;
    }
}
