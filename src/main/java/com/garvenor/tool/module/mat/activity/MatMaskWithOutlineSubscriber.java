/*
 * Receives the loaded image on the main thread and sets up the brush editor. It hands the bitmap
 * to the activity and applies the matte alpha when the loader found one. It then attaches the
 * layout listener to the workplace view.
 */
package com.garvenor.tool.module.mat.activity;

import android.graphics.Bitmap;

import com.garvenor.tool.R;
import com.welrodor.xcommon.utils.rx.BitmapSubscriber;

class MatMaskWithOutlineSubscriber extends BitmapSubscriber {
    final MatMaskWithOutlineActivity activity;

    MatMaskWithOutlineSubscriber(MatMaskWithOutlineActivity a) {
        activity = a;
    }

    @Override
    public void onNext(Object t) {
        showBitmap((Bitmap) t);
    }

    public void showBitmap(Bitmap imageBitmap) {
        if (imageBitmap != null) {
            activity.initBrushImage(imageBitmap);
            if (activity.matteBitmap != null) {
                activity.brushView.setMatteAlpha(activity.matteBitmap);
            }
            activity.attachLayoutListener(activity.findViewById(R.id.layout_workplace));
        }
        // Touch is unblocked even when the bitmap is null, so a failed load does not leave the
        // screen locked.
        activity.unblockTouch();
    }
}
