package com.garvenor.tool.module.crop.activity;

import android.graphics.Bitmap;

import g.bg;
import g.dz;

class CropShapeBitmapLoader implements bg.f_2{

    final CropShapeActivity activity;

    CropShapeBitmapLoader(CropShapeActivity activity){
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        loadBitmap((dz) o);
    }

    public void loadBitmap(dz<? super Bitmap> emitter){
        // Stored on the activity before emitting, because the subscriber reads it from there.
        activity.previewBitmap = activity.imageProcessor.getPreviewBitmap();
        emitter.onNext(activity.previewBitmap);
    }
}
