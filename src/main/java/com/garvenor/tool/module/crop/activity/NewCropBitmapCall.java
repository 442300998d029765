package com.garvenor.tool.module.crop.activity;

import android.graphics.Bitmap;

import g.bg;
import g.dz;

/**
 * Stores the loaded bitmap in activity.rawBitmap before emitting it, because
 * NewCropBitmapSubscriber reads that field.
 */
class NewCropBitmapCall implements bg.f_2 {
    final NewCropActivity activity;

    NewCropBitmapCall(NewCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        dz<? super Bitmap> emitter = (dz<? super Bitmap>) o;
        activity.rawBitmap = activity.bitmapLoader.getBitmap();
        emitter.onNext(activity.rawBitmap);
    }
}
