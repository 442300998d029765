package com.garvenor.imageprocessingkit.androidextensions;

import android.graphics.PointF;
import android.view.MotionEvent;

public class TouchEventUtil {
    /**
     * Position of the event's first pointer, in view coordinates.
     */
    public static PointF getPointFFromEvent(MotionEvent event) {
        return new PointF(event.getX(), event.getY());
    }

    /**
     * Position of pointer 0, which is also the only pointer of a one-finger event.
     */
    public static PointF firstPointOfTwoFinger(MotionEvent event) {
        return new PointF(event.getX(0), event.getY(0));
    }

    /**
     * Distance between pointers 0 and 1; 0 when fewer than two pointers are down.
     */
    public static float spacingOfTwoFinger(MotionEvent event) {
        if (event.getPointerCount() < 2) {
            return 0;
        }
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }
}
