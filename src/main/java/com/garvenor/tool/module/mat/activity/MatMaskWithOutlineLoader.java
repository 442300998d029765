/*
 * Rx source for the outline-mask screen. It loads the image and matte either from files saved
 * under a title or from the intent's TJBitmap, then emits the image. The activity's info, tjBitmap
 * and matteBitmap fields are set here for the subscriber and the activity to read later.
 */
package com.garvenor.tool.module.mat.activity;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.welrodor.xcommon.GlobalConfig;
import com.welrodor.xcommon.tjbitmap.TJBitmap;
import com.welrodor.xcommon.utils.ImageSaver;

import rx.Observable;
import rx.Subscriber;

class MatMaskWithOutlineLoader implements Observable.OnSubscribe {

    final MatMaskWithOutlineActivity activity;

    MatMaskWithOutlineLoader(MatMaskWithOutlineActivity a) {
        activity = a;
    }

    @Override
    public void call(Object t) {
        loadBitmap((Subscriber) t);
    }

    public void loadBitmap(Subscriber<? super Bitmap> emitter) {
        activity.info = activity.getIntent().getParcelableExtra("info");
        String title = activity.getIntent().getStringExtra("title");
        // A non-empty title means an earlier outline result is reloaded from files; a null or
        // empty title falls back to the TJBitmap's own bitmap.
        boolean createFromOutline = !TextUtils.isEmpty(title);
        Bitmap cutoutBitmap = null;
        if (createFromOutline) {
            // Files are named by prefix plus title: for title "a1", the matte is read from
            // "maska1.png" and the image from "rgbaa1.png".
            activity.matteBitmap = ImageSaver.loadBitmap(GlobalConfig.appContext, "mask" + title + ".png");
            cutoutBitmap = ImageSaver.loadBitmap(GlobalConfig.appContext, "rgba" + title + ".png");
        }
        if (activity.info != null) {
            activity.tjBitmap = new TJBitmap(activity.info);
            activity.tjBitmap.prepare();
            // The TJBitmap is still built when loading from files, but its bitmap is used only
            // when no title was given.
            if (!createFromOutline) {
                cutoutBitmap = activity.tjBitmap.getBitmap();
            }
        }
        emitter.onNext(cutoutBitmap);
    }
}
