/*
 * Rx OnSubscribe that composes the activity's bitmap when subscribed and hands the result to the
 * subscriber through onNext.
 */
package com.garvenor.tool.module.layer.activity;

import android.graphics.Bitmap;

import rx.Subscriber;

class BitmapEmitterAction implements rx.Observable.OnSubscribe {
    final LayerActivity self;

    BitmapEmitterAction(LayerActivity layerActivity) {
        this.self = layerActivity;
    }

    @Override
    public void call(Object obj) {
        // The raw-typed OnSubscribe receives an Object, so it is cast to Subscriber before
        // emitting.
        emitBitmap((Subscriber) obj);
    }

    public void emitBitmap(Subscriber<? super Bitmap> emitter) {
        emitter.onNext(this.self.composeBitmap());
    }
}
