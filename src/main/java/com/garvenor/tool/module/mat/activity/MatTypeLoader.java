package com.garvenor.tool.module.mat.activity;

import android.graphics.Bitmap;

import com.welrodor.xcommon.tjbitmap.Info;
import com.welrodor.xcommon.tjbitmap.TJBitmap;
import com.welrodor.xcommon.utils.file.MatFileUtil;

import g.bg;
import g.dz;

class MatTypeLoader implements bg.f_2 {
    final MatTypeActivity activity;

    MatTypeLoader(MatTypeActivity a) {
        activity = a;
    }

    @Override
    public void call(Object t) {
        loadBitmap((dz) t);
    }

    public void loadBitmap(dz<? super Bitmap> emitter) {
        Info info = activity.getIntent().getParcelableExtra("info");
        // Type 1 rebuilds the processor from MatFileUtil. Any other value, including a missing
        // extra (0), builds it straight from info.
        int type = activity.getIntent().getIntExtra(MatTypeActivity.EXTRA_TYPE, 0);
        if (type == 1) {
            activity.imageProcessor = MatFileUtil.fromInfo(info);
        } else {
            activity.imageProcessor = new TJBitmap(info);
        }
        // init runs before getBitmap, so the emitted bitmap is the initialised one.
        activity.imageProcessor.init();
        emitter.onNext(activity.imageProcessor.getBitmap());
    }
}
