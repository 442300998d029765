/*
 * Receives the preview emitted by CropPartBitmapLoader, shows it in the crop view and raises the
 * bottom bar.
 */
package com.garvenor.tool.module.crop.activity;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.welrodor.xcommon.utils.rx.BitmapSubscriber;

class CropPartBitmapSubscriber extends BitmapSubscriber{

    final CropPartActivity activity;

    CropPartBitmapSubscriber(CropPartActivity activity){
        this.activity = activity;
    }

    @Override
    public void onNext(Object o) {
        displayBitmap((Bitmap)o);
    }

    public void displayBitmap(Bitmap b){
        activity.cropImageView.setImageBitmap(b);
        // The crop rectangle starts as the whole bitmap, e.g. an 800x600 preview gives
        // Rect(0,0,800,600).
        activity.cropImageView.setCropRect(new Rect(0,0,b.getWidth(),b.getHeight()));
        activity.raiseBottomBar();
    }
}
