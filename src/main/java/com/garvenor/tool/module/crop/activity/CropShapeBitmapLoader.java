/*
 * Rx source for the shape-crop screen. It takes the preview from the activity's imageProcessor,
 * keeps it in previewBitmap for the subscriber and emits it once.
 */
package com.garvenor.tool.module.crop.activity;

import android.graphics.Bitmap;

import rx.Observable;
import rx.Subscriber;

class CropShapeBitmapLoader implements Observable.OnSubscribe{

    final CropShapeActivity activity;

    CropShapeBitmapLoader(CropShapeActivity activity){
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        loadBitmap((Subscriber) o);
    }

    public void loadBitmap(Subscriber<? super Bitmap> emitter){
        activity.previewBitmap = activity.imageProcessor.getPreviewBitmap();
        emitter.onNext(activity.previewBitmap);
    }
}
