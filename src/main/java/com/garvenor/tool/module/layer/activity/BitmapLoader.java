/*
 * call only casts the raw subscriber and forwards it to emitBitmap. emitBitmap sets three activity
 * fields before onNext, so a subscriber can already read them when the bitmap arrives.
 */
package com.garvenor.tool.module.layer.activity;

import android.graphics.Bitmap;

import com.welrodor.xcommon.tjbitmap.Info;
import com.welrodor.xcommon.tjbitmap.TJBitmap;

import rx.Subscriber;

/**
 * 从 Intent 中的 info 加载背景图层位图并发送给订阅者
 */
class BitmapLoader implements rx.Observable.OnSubscribe {
    final LayerActivity activity;

    BitmapLoader(LayerActivity layerActivity) {
        this.activity = layerActivity;
    }

    @Override
    public void call(Object obj) {
        emitBitmap((Subscriber) obj);
    }

    public void emitBitmap(Subscriber<? super Bitmap> emitter) {
        // The launching intent must carry a parcelable Info under "info"; the background TJBitmap
        // is built from it.
        this.activity.bgLayerData = new TJBitmap((Info) this.activity.getIntent().getParcelableExtra("info"));
        this.activity.baseBitmap = this.activity.bgLayerData.getBitmap();
        // baseBitmap keeps the original, while bgBitmap starts as the same object; the background
        // options later replace only bgBitmap and take their size from baseBitmap.
        this.activity.bgBitmap = this.activity.baseBitmap;
        emitter.onNext(this.activity.bgBitmap);
    }
}
