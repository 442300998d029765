/*
 * Static helpers that measure where point p lies relative to a reference point centerP: the signed
 * offsets on each axis (p minus centerP), their absolute values, and the straight-line distance
 * built from those offsets.
 */
package com.garvenor.imageprocessingkit.androidextensions;

import android.graphics.PointF;

public class PointMath {
    public static float deltaXBetweenFirst(PointF p, PointF centerP){
        return p.x - centerP.x;
    }
    public static float deltaYBetweenFirst(PointF p, PointF centerP){
        return p.y - centerP.y;
    }

    public static float distanceXBetweenFirst(PointF p, PointF centerP){
        return Math.abs(deltaXBetweenFirst(p,centerP));
    }

    public static float distanceYBetweenFirst(PointF p, PointF centerP){
        return Math.abs(deltaYBetweenFirst(p,centerP));
    }

    /**
     * p to centerP distance
     */
    public static float distanceBetweenFirst(PointF p, PointF centerP){
        float dx = deltaXBetweenFirst(p, centerP);
        float dy = deltaYBetweenFirst(p, centerP);
        // Example: p=(4,6) and centerP=(1,2) give dx=3 and dy=4, so the distance is sqrt(9+16) =
        // 5.
        return (float)Math.sqrt(dx*dx+dy*dy);
    }
}
