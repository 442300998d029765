/*
 * Paints a mosaic backdrop behind a view of the outline-mask screen. On the first global layout
 * pass it reads the view's size and sets a mosaic bitmap of exactly that size as the background.
 */
package com.garvenor.tool.module.mat.activity;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewTreeObserver;

import com.garvenor.imageprocessingkit.kits.ImageBasicOperation;

class MatMaskWithOutlineBackgroundListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final MatMaskWithOutlineActivity activity;
    final View view;

    MatMaskWithOutlineBackgroundListener(MatMaskWithOutlineActivity a, View v) {
        activity = a;
        view = v;
    }

    @Override
    public void onGlobalLayout() {
        // Removed before doing any work so later layout passes do not rebuild the mosaic bitmap.
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        int w = view.getWidth();
        int h = view.getHeight();
        view.setBackground(
                new BitmapDrawable(activity.getResources(), ImageBasicOperation.getMosaic(w, h)));
    }
}
