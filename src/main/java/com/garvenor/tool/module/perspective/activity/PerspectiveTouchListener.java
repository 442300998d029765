/*
 * Handles touches in three ways: a press near the current slider value sets dragHandle to 5, a
 * release applies the perspective, and every event also goes to the gesture detector.
 */
package com.garvenor.tool.module.perspective.activity;

import android.view.MotionEvent;
import android.view.View;

import com.welrodor.xcommon.utils.ImageSaver;

class PerspectiveTouchListener implements View.OnTouchListener {
    final PerspectiveActivity activity;
    PerspectiveTouchListener(PerspectiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch(motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The test is strict. With seekBarValue 250 and a converted slop of 30, a press at
                // x 270 (distance 20) qualifies, but one at x 280 (distance 30) does not.
                if(Math.abs(activity.seekBarValue - motionEvent.getX()) < ImageSaver.dpToPx(activity, activity.touchSlop)) {
                    activity.dragHandle = 5;
                }
                break;
            case MotionEvent.ACTION_UP:
                activity. applyPerspective();
                break;
        }
        activity.gestureDetector.onTouchEvent(motionEvent);

        return true;
    }
}
