/*
 * Applies pinch steps to the PhotoView: each finite scale factor multiplies view.scale and is
 * post-applied to transformMatrix around the gesture focus, after which applyMatrix refreshes the
 * view.
 */
package com.garvenor.tool.module.mat.photoview;

import android.view.ScaleGestureDetector;

class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
    final PhotoView view;

    ScaleListener(PhotoView view) {
        this.view = view;
    }

    @Override
    public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
        boolean handled = false;
        float scaleFactor = scaleGestureDetector.getScaleFactor();
        // Non-finite factors are skipped and reported as unhandled, so NaN or infinity never
        // reaches scale or the matrix.
        if (!Float.isNaN(scaleFactor) && !Float.isInfinite(scaleFactor)) {
            view.scale *= scaleFactor;
            view.transformMatrix.postScale(scaleFactor, scaleFactor, scaleGestureDetector.getFocusX(),
                    scaleGestureDetector.getFocusY());
            view.applyMatrix();
            handled = true;
        }
        return handled;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
        // Returning true lets the detector go on to deliver onScale events.
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
    }

}
