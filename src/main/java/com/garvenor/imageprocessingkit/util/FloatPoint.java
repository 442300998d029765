/*
 * A mutable float x/y pair that starts at the origin or is copied from a PointF.
 */
package com.garvenor.imageprocessingkit.util;

import android.graphics.PointF;

public class FloatPoint {

	public float x;
	public float y;

	public FloatPoint() {
		x = 0;
		y = 0;
	}

	public FloatPoint(PointF point) {
		this.x = point.x;
		this.y = point.y;
	}

}
