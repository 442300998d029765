package com.garvenor.tool.module.mat.activity;

import android.graphics.Bitmap;

import com.welrodor.xcommon.tjbitmap.TJBitmap;

import g.bg;
import g.dz;

class MatOutlineLoader implements bg.f_2 {
    final MatOutlineActivity activity;

    MatOutlineLoader(MatOutlineActivity a) {
        activity = a;
    }

    @Override
    public void call(Object t) {
        loadBitmap((dz) t);
    }

    /**
     * With no "info" extra, imageProcessor stays unset and null is emitted. prepare must run
     * before getBitmap.
     */
    public void loadBitmap(dz<? super Bitmap> emitter) {
        activity.info = activity.getIntent().getParcelableExtra("info");
        Bitmap cutoutBitmap = null;
        if (activity.info != null) {
            activity.imageProcessor = new TJBitmap(activity.info);
            activity.imageProcessor.prepare();
            cutoutBitmap = activity.imageProcessor.getBitmap();
        }
        emitter.onNext(cutoutBitmap);
    }
}
