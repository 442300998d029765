/*
 * Shows the loaded bitmap in NewCropActivity's crop view, applies the activity's imageMatrix and
 * then calls onImageLoaded. applyBitmap reads rawBitmap instead of its argument; NewCropBitmapCall
 * emits that same object.
 */
package com.garvenor.tool.module.crop.activity;

import android.graphics.Bitmap;

import com.welrodor.xcommon.utils.rx.BitmapSubscriber;

class NewCropBitmapSubscriber extends BitmapSubscriber {
    final NewCropActivity activity;

    NewCropBitmapSubscriber(NewCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object o) {
        applyBitmap((Bitmap) o);
    }

    public void applyBitmap(Bitmap bitmap) {
        activity.cropImageView.setImageBitmap(activity.rawBitmap);
        activity.cropImageView.setImageMatrix(activity.imageMatrix);
        activity.onImageLoaded();
    }
}
