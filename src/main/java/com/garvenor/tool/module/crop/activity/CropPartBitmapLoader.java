/*
 * Rx source for the part-crop screen. It builds a TJBitmap from the Parcelable "info" intent
 * extra, keeps it in activity.bitmapTask for the confirm step, prepares it and emits its preview
 * bitmap.
 */
package com.garvenor.tool.module.crop.activity;

import android.graphics.Bitmap;

import com.welrodor.xcommon.tjbitmap.Info;
import com.welrodor.xcommon.tjbitmap.TJBitmap;

import rx.Observable;
import rx.Subscriber;

class CropPartBitmapLoader implements Observable.OnSubscribe{

    final CropPartActivity activity;

    CropPartBitmapLoader(CropPartActivity activity){
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        loadBitmap((Subscriber) o);
    }

    public void loadBitmap(Subscriber<? super Bitmap> emitter){
        activity.bitmapTask = new TJBitmap((Info)activity.getIntent().getParcelableExtra("info"));
        activity.bitmapTask.prepare();
        // Only onNext is called here; no completion is signalled.
        emitter.onNext(activity.bitmapTask.getPreviewBitmap());
    }
}
