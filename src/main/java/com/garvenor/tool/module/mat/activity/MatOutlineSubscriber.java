/*
 * Receives the loaded cutout on the main thread and stores it on the activity. It finds the border
 * view, gives it the image, and registers MatOutlineLayoutListener so sizing waits for layout.
 */
package com.garvenor.tool.module.mat.activity;

import android.graphics.Bitmap;
import android.view.ViewTreeObserver;

import com.garvenor.tool.R;
import com.garvenor.tool.module.mat.view.BorderView;
import com.welrodor.xcommon.utils.rx.BitmapSubscriber;

class MatOutlineSubscriber extends BitmapSubscriber {
    final MatOutlineActivity activity;

    MatOutlineSubscriber(MatOutlineActivity a) {
        activity = a;
    }

    @Override
    public void onNext(Object t) {
        showCutout((Bitmap) t);
    }

    public void showCutout(Bitmap bitmap) {
        activity.cutoutBitmap = bitmap;
        activity.borderView = (BorderView) activity.findViewById(R.id.boarderView);
        activity.borderView.setCutoutImage(activity.cutoutBitmap);
        ViewTreeObserver vto = activity.borderView.getViewTreeObserver();
        // If the observer is not alive the listener is never added, and touch stays blocked, since
        // only that listener unblocks it.
        if (vto != null && vto.isAlive()) {
            activity.borderView.getViewTreeObserver().addOnGlobalLayoutListener(
                    new MatOutlineLayoutListener(this));
            // The cutout arrives after the first layout, so a pass is asked for to run the listener.
            activity.borderView.requestLayout();
        }
    }
}
