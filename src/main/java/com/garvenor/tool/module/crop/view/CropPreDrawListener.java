package com.garvenor.tool.module.crop.view;

import android.view.ViewTreeObserver;

/**
 * Gives a TJCropView its measured size and centre before it draws, and fits the crop rect to the
 * image whenever that size changes.
 */
class CropPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    final TJCropView cropView;

    CropPreDrawListener(TJCropView cropView) {
        this.cropView = cropView;
    }

    @Override
    public boolean onPreDraw() {
        int width = cropView.getWidth();
        int height = cropView.getHeight();
        // Only a new size resets the crop rect, so the user's box survives every other frame.
        if (width != cropView.viewWidth || height != cropView.viewHeight) {
            cropView.viewWidth = width;
            cropView.viewHeight = height;
            cropView.offsetX = width / 2f;
            cropView.offsetY = height / 2f;
            cropView.updateCropRect();
        }
        return true;
    }
}
