/*
 * Rx source that builds the hub screen's TJBitmap from the "info" extra, choosing how by the type
 * extra. It initialises the processor and emits its bitmap.
 */
package com.garvenor.tool.module.mat.activity;

import android.graphics.Bitmap;

import com.welrodor.xcommon.tjbitmap.Info;
import com.welrodor.xcommon.tjbitmap.TJBitmap;
import com.welrodor.xcommon.utils.file.MatFileUtil;

import rx.Observable;
import rx.Subscriber;

class MatTypeLoader implements Observable.OnSubscribe {
    final MatTypeActivity activity;

    MatTypeLoader(MatTypeActivity a) {
        activity = a;
    }

    @Override
    public void call(Object t) {
        loadBitmap((Subscriber) t);
    }

    public void loadBitmap(Subscriber<? super Bitmap> emitter) {
        Info info = activity.getIntent().getParcelableExtra("info");
        // Type 1 rebuilds the processor from MatFileUtil. Any other value, including a missing
        // extra (0), builds it straight from info.
        int type = activity.getIntent().getIntExtra(MatTypeActivity.EXTRA_TYPE, 0);
        if (type == 1) {
            activity.imageProcessor = MatFileUtil.fromInfo(info);
        } else {
            activity.imageProcessor = new TJBitmap(info);
        }
        // init runs on both paths, before the bitmap is read.
        activity.imageProcessor.init();
        // The emitted bitmap is shown in both the target and compare views by MatTypeSubscriber.
        emitter.onNext(activity.imageProcessor.getBitmap());
    }
}
