/*
 * Returns true from onSingleTapUp, so the owning detector's onTouchEvent reports true on the up
 * event of a single tap.
 */
package com.garvenor.tool.module.mat.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

class TapGestureListener extends GestureDetector.SimpleOnGestureListener{
    final ItemClickListener owner;

    TapGestureListener(ItemClickListener owner) {
        this.owner = owner;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return true;
    }
}
