/*
 * Matting run on a worker thread. It takes the background and foreground stroke bitmaps from the
 * border view, runs the engine on the cutout, builds a display bitmap and posts it to the UI
 * thread.
 */
package com.garvenor.tool.module.mat.activity;

import android.graphics.Bitmap;

class MatOutlineProcessTask implements Runnable {

    final MatOutlineActivity activity;

    MatOutlineProcessTask(MatOutlineActivity a) {
        activity = a;
    }

    @Override
    public void run() {

        activity.bcResultBitmap = activity.borderView.getBCResultBitmap();
        activity.fcResultBitmap = activity.borderView.getFCResultBitmap();

        // The raw result is kept on the activity so the done button can merge it later.
        activity.resultBitmap = activity.matEngine.imgMat(activity.cutoutBitmap,
                activity.bcResultBitmap, activity.fcResultBitmap, activity.getApplicationContext(), 2);

        Bitmap result = activity.matEngine.imgMatGetShow(activity.resultBitmap);

        activity.runOnUiThread(new MatOutlineResultTask(this, result));
    }
}
