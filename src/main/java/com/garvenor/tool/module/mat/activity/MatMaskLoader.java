/*
 * Rx source for the mask screen: it reads the "info" extra, creates and prepares a TJBitmap stored
 * on the activity, and emits that TJBitmap's bitmap to the subscriber.
 */
package com.garvenor.tool.module.mat.activity;

import android.graphics.Bitmap;

import com.welrodor.xcommon.tjbitmap.Info;
import com.welrodor.xcommon.tjbitmap.TJBitmap;

import rx.Observable;
import rx.Subscriber;

class MatMaskLoader implements Observable.OnSubscribe {
    final MatMaskActivity activity;

    MatMaskLoader(MatMaskActivity a) {
        activity = a;
    }

    @Override
    public void call(Object t) {
        loadBitmap((Subscriber) t);
    }

    public void loadBitmap(Subscriber<? super Bitmap> emitter) {
        Info info = activity.getIntent().getParcelableExtra("info");
        Bitmap cutoutBitmap = null;
        if (info != null) {
            activity.tjBitmap = new TJBitmap(info);
            activity.tjBitmap.prepare();
            cutoutBitmap = activity.tjBitmap.getBitmap();
        }
        // When the "info" extra is missing, tjBitmap is left unset and null is emitted, so the
        // subscriber must accept a null bitmap.
        emitter.onNext(cutoutBitmap);
    }
}
