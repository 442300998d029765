/*
 * Press-and-hold compare: while a finger is down, the compare view replaces the target view. On
 * release or cancel the target view returns.
 */
package com.garvenor.tool.module.mat.activity;

import android.view.MotionEvent;
import android.view.View;

class MatTypeCompareTouchListener implements View.OnTouchListener {

    final MatTypeActivity activity;

    MatTypeCompareTouchListener(MatTypeActivity a) {
        activity = a;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activity.targetView.setVisibility(View.GONE);
                activity.compareView.setVisibility(View.VISIBLE);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                activity.targetView.setVisibility(View.VISIBLE);
                activity.compareView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        // Returning true consumes the down event, so the following up and cancel events reach this
        // listener as well.
        return true;
    }
}
