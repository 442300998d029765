/*
 * Applies one brush point to the painting view's brush and does nothing when no brush exists; the
 * brush takes y before x, so the point is passed as (row, column).
 */
package com.garvenor.tool.module.mask.view;

import android.graphics.Point;

class PaintingRunnable implements Runnable{

    final AlphaPaintingView paintingView;
    final Point point;

    PaintingRunnable(AlphaPaintingView paintingView, Point point) {
        this.paintingView = paintingView;
        this.point = point;
    }

    @Override
    public void run() {
        if (paintingView.brush != null ) {
            paintingView.brush.painting(point.y, point.x);
        }
    }
}
