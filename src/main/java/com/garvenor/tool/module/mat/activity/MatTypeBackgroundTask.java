/*
 * Posted to the target view so it runs after layout, when the view's size is known. It builds a
 * mosaic of that size and sets a single drawable as the background of both target and compare
 * views.
 */
package com.garvenor.tool.module.mat.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.garvenor.imageprocessingkit.kits.ImageBasicOperation;

class MatTypeBackgroundTask implements Runnable {
    final MatTypeSubscriber subscriber;

    MatTypeBackgroundTask(MatTypeSubscriber s) {
        subscriber = s;
    }

    @Override
    public void run() {
        Bitmap mosaic = ImageBasicOperation.getMosaic(
                subscriber.activity.targetView.getWidth(),
                subscriber.activity.targetView.getHeight());
        Drawable drawable = new BitmapDrawable(mosaic);
        // Using one drawable gives both views the same backdrop when they swap.
        subscriber.activity.targetView.setBackground(drawable);
        subscriber.activity.compareView.setBackground(drawable);
    }
}
