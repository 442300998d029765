/*
 * Shows the loaded bitmap in the target and compare views. It posts the mosaic background task so
 * it runs once the view has a size, then unblocks touch.
 */
package com.garvenor.tool.module.mat.activity;

import android.graphics.Bitmap;

import com.welrodor.xcommon.utils.rx.BitmapSubscriber;

class MatTypeSubscriber extends BitmapSubscriber {
    final MatTypeActivity activity;

    MatTypeSubscriber(MatTypeActivity a) {
        activity = a;
    }

    @Override
    public void onNext(Object t) {
        showBitmap((Bitmap) t);
    }

    public void showBitmap(Bitmap bitmap) {
        activity.targetView.setImageBitmap(bitmap);
        activity.compareView.setImageBitmap(bitmap);
        activity.targetView.post(new MatTypeBackgroundTask(this));
        activity.unblockTouch();
    }
}
