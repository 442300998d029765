/*
 * Shows the shape-crop preview in the crop view with the activity's stored imageMatrix, then
 * raises the bottom bar.
 */
package com.garvenor.tool.module.crop.activity;

import android.graphics.Bitmap;

import com.welrodor.xcommon.utils.rx.BitmapSubscriber;

class CropShapeBitmapSubscriber extends BitmapSubscriber{

    final CropShapeActivity activity;

    CropShapeBitmapSubscriber(CropShapeActivity activity){
        this.activity = activity;
    }

    @Override
    public void onNext(Object o) {
        displayBitmap((Bitmap)o);
    }

    public void displayBitmap(Bitmap b){
        // Uses activity.previewBitmap rather than b; CropShapeBitmapLoader sets that field before
        // emitting, so both name the same bitmap.
        activity.cropImageView.setImageBitmap(activity.previewBitmap);
        activity.cropImageView.setImageMatrix(activity.imageMatrix);
        activity.raiseBottomBar();
    }
}
