/*
 * Holds a snapshot of a view's rects, pivot, rotation, scale and scale type. The constructor
 * copies each rect and the pivot into instances owned by this object, so later edits to the
 * caller's objects leave the snapshot unchanged.
 */
package com.garvenor.tool.module.mat.photoview;

import android.graphics.PointF;
import android.graphics.RectF;
import android.widget.ImageView;

public class ViewState {
    RectF originRect = new RectF();
    RectF displayRect = new RectF();
    RectF suppRect = new RectF();
    RectF baseRect = new RectF();
    PointF pivot = new PointF();
    float rotation, scale;
    ImageView.ScaleType scaleType;

    public ViewState(RectF originRect, RectF displayRect, RectF suppRect, RectF baseRect, PointF pivot, float scale, float rotation, ImageView.ScaleType scaleType) {
        this.originRect.set(originRect);
        this.displayRect.set(displayRect);
        this.suppRect.set(suppRect);
        this.scale = scale;
        this.scaleType = scaleType;
        this.rotation = rotation;
        this.baseRect.set(baseRect);
        this.pivot.set(pivot);
    }
}
