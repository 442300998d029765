/*
 * Runs once, after the border view has been laid out. It fits the cutout to the view's size and
 * puts a matching mosaic background behind it. Finally it unblocks touch for the outline screen.
 */
package com.garvenor.tool.module.mat.activity;

import android.graphics.drawable.BitmapDrawable;
import android.view.ViewTreeObserver;

import com.garvenor.imageprocessingkit.kits.ImageBasicOperation;

class MatOutlineLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final MatOutlineSubscriber subscriber;

    MatOutlineLayoutListener(MatOutlineSubscriber s) {
        subscriber = s;
    }

    @Override
    public void onGlobalLayout() {
        subscriber.activity.borderView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        int w = subscriber.activity.borderView.getWidth();
        int h = subscriber.activity.borderView.getHeight();
        subscriber.activity.borderView.layoutCutout(w, h);
        subscriber.activity.borderView.setBackground(
                new BitmapDrawable(subscriber.activity.getResources(),
                        ImageBasicOperation.getMosaic(w, h)));
        // Unblocking comes last so strokes cannot start before the cutout has been fitted to the
        // view.
        subscriber.activity.unblockTouch();
    }
}
