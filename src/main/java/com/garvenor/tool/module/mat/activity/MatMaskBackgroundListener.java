/*
 * Paints a mosaic backdrop sized to the view once layout is known: on the first global layout pass
 * it reads the view's width and height and sets a mosaic bitmap of that size as the background.
 */
package com.garvenor.tool.module.mat.activity;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewTreeObserver;

import com.garvenor.imageprocessingkit.kits.ImageBasicOperation;

class MatMaskBackgroundListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final MatMaskActivity activity;
    final View view;

    MatMaskBackgroundListener(MatMaskActivity a, View v) {
        activity = a;
        view = v;
    }

    @Override
    public void onGlobalLayout() {
        // Unregistered first so the mosaic is built only once, instead of allocating a new bitmap
        // on every later layout pass.
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        int w = view.getWidth();
        int h = view.getHeight();
        view.setBackground(
                new BitmapDrawable(activity.getResources(), ImageBasicOperation.getMosaic(w, h)));
    }
}
