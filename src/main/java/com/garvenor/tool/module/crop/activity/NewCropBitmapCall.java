/*
 * Subscribe action for NewCropActivity's image load: it fetches the bitmap from bitmapLoader,
 * stores it in rawBitmap and then emits it, so rawBitmap is set before any subscriber sees the
 * value.
 */
package com.garvenor.tool.module.crop.activity;

import android.graphics.Bitmap;

import rx.Observable;
import rx.Subscriber;

class NewCropBitmapCall implements Observable.OnSubscribe {
    final NewCropActivity activity;

    NewCropBitmapCall(NewCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        Subscriber<? super Bitmap> emitter = (Subscriber<? super Bitmap>) o;
        activity.rawBitmap = activity.bitmapLoader.getBitmap();
        emitter.onNext(activity.rawBitmap);
    }
}
