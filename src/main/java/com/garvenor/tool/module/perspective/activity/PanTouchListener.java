/*
 * Forwards every touch on the canvas to the activity's handleTouch and returns true. Returning
 * true consumes the event, so later events of the same gesture keep arriving.
 */
package com.garvenor.tool.module.perspective.activity;

import android.view.MotionEvent;
import android.view.View;

class PanTouchListener implements View.OnTouchListener {
    final PanModeClickListener modeClickListener;
    PanTouchListener(PanModeClickListener modeClickListener){
        this.modeClickListener=modeClickListener ;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        modeClickListener.activity.handleTouch(motionEvent);
        return true;
    }
}
