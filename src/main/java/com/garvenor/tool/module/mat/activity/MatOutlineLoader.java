/*
 * Rx source for the outline screen: it reads the "info" extra, builds and prepares the activity's
 * imageProcessor, and emits that processor's bitmap as the cutout.
 */
package com.garvenor.tool.module.mat.activity;

import android.graphics.Bitmap;

import com.welrodor.xcommon.tjbitmap.TJBitmap;

import rx.Observable;
import rx.Subscriber;

class MatOutlineLoader implements Observable.OnSubscribe {
    final MatOutlineActivity activity;

    MatOutlineLoader(MatOutlineActivity a) {
        activity = a;
    }

    @Override
    public void call(Object t) {
        loadBitmap((Subscriber) t);
    }

    public void loadBitmap(Subscriber<? super Bitmap> emitter) {
        activity.info = activity.getIntent().getParcelableExtra("info");
        Bitmap cutoutBitmap = null;
        // When the extra is missing, imageProcessor stays null and null is emitted as the cutout.
        if (activity.info != null) {
            activity.imageProcessor = new TJBitmap(activity.info);
            activity.imageProcessor.prepare();
            cutoutBitmap = activity.imageProcessor.getBitmap();
        }
        emitter.onNext(cutoutBitmap);
    }
}
