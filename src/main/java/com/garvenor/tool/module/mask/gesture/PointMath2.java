/*
 * Static helpers for the difference between two points, each taken as p1 minus p2, and the
 * straight-line distance between them.
 */
package com.garvenor.tool.module.mask.gesture;

import android.graphics.PointF;

public class PointMath2 {
    public static float dx(PointF p1, PointF p2) {
        return p1.x - p2.x;
    }

    public static float dy(PointF p1, PointF p2) {
        return p1.y - p2.y;
    }

    public static float absDx(PointF p1, PointF p2) {
        return Math.abs(dx(p1, p2));
    }

    public static float absDy(PointF p1, PointF p2) {
        return Math.abs(dy(p1, p2));
    }

    /**
     * e.g. p1 (3,4) and p2 (0,0) give dx 3, dy 4 and distance 5.
     */
    public static float distance(PointF p1, PointF p2) {
        return (float) Math.sqrt(dx(p1, p2)
                * dx(p1, p2)
                + dy(p1, p2) * dy(p1, p2));
    }

}
