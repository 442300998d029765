package com.garvenor.tool.module.crop.activity;

import android.graphics.Bitmap;

import com.welrodor.xcommon.tjbitmap.Info;
import com.welrodor.xcommon.tjbitmap.TJBitmap;

import g.bg;
import g.dz;

class CropPartBitmapLoader implements bg.f_2{

    final CropPartActivity activity;

    CropPartBitmapLoader(CropPartActivity activity){
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        loadBitmap((dz) o);
    }

    /**
     * bitmapTask is built from the "info" extra and prepared before the preview is read; the
     * confirm step uses it later.
     */
    public void loadBitmap(dz<? super Bitmap> emitter){
        activity.bitmapTask = new TJBitmap((Info)activity.getIntent().getParcelableExtra("info"));
        activity.bitmapTask.prepare();
        emitter.onNext(activity.bitmapTask.getPreviewBitmap());
    }
}
