package com.garvenor.tool.module.layer.activity;

import android.graphics.Bitmap;

import g.dz;

/**
 * Emits the activity's composed bitmap as the single value of the stream.
 */
class BitmapEmitterAction implements g.bg.f_2 {
    final LayerActivity self;

    BitmapEmitterAction(LayerActivity layerActivity) {
        this.self = layerActivity;
    }

    @Override
    public void call(Object obj) {
        emitBitmap((dz) obj);
    }

    /**
     * composeBitmap runs on whatever thread the subscription runs on.
     */
    public void emitBitmap(dz<? super Bitmap> emitter) {
        emitter.onNext(this.self.composeBitmap());
    }
}
