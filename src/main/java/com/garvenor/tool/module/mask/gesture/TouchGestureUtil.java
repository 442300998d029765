/*
 * Reads two-finger measures from a MotionEvent using pointer indices 0 and 1: their distance,
 * angle and midpoint, plus the primary pointer's position.
 */
package com.garvenor.tool.module.mask.gesture;

import android.graphics.PointF;
import android.view.MotionEvent;

public class TouchGestureUtil {
    /**
     * Gives 0 unless exactly two pointers are down; e.g. pointers at (0,0) and (3,4) give 5.
     */
    public static float span(MotionEvent motionEvent) {
        if (motionEvent.getPointerCount() != 2) {
            return 0.0f;
        }
        double x = motionEvent.getX(0) - motionEvent.getX(1);
        double y = motionEvent.getY(0) - motionEvent.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Degrees of the vector from pointer 1 to pointer 0 via atan2, so within -180 to 180; e.g.
     * (0,10) and (0,0) give 90.
     */
    public static float angle(MotionEvent motionEvent) {
        if (motionEvent.getPointerCount() != 2) {
            return 0.0f;
        }
        double x = motionEvent.getX(0) - motionEvent.getX(1);
        double y = motionEvent.getY(0) - motionEvent.getY(1);
        return (float) Math.toDegrees(Math.atan2(y, x));
    }

    public static PointF pairMidPoint(MotionEvent motionEvent) {
        if (motionEvent.getPointerCount() != 2) {
            return null;
        }
        float x = (motionEvent.getX(0) + motionEvent.getX(1)) / 2;
        float y = (motionEvent.getY(0) + motionEvent.getY(1)) / 2;
        return new PointF(x, y);
    }

    public static PointF pointPosition(MotionEvent motionEvent) {
        return new PointF(motionEvent.getX(), motionEvent.getY());
    }

    /**
     * Same average as pairMidPoint without the count check, so it needs at least two pointers and
     * ignores any beyond the first two.
     */
    public static PointF midPoint(MotionEvent motionEvent) {
        float x = (motionEvent.getX(0) + motionEvent.getX(1)) / 2;
        float y = (motionEvent.getY(0) + motionEvent.getY(1)) / 2;
        return new PointF(x, y);
    }

}
