/*
 * Touch listener for BaseActivity's overlay. It returns true for every event, which consumes the
 * event so views underneath receive no touches.
 */
package com.welrodor.xcommon.activity;

import android.view.MotionEvent;
import android.view.View;

class TouchBlocker implements View.OnTouchListener {

    final BaseActivity activity;

    TouchBlocker(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
