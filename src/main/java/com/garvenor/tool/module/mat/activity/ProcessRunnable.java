package com.garvenor.tool.module.mat.activity;

import android.graphics.Bitmap;

/**
 * Runs on the worker thread that ProcessClickListener starts. It stores the border view's two
 * result bitmaps in the activity and passes them with cutoutBitmap to imgMat to get alphaBitmap.
 * It then derives a display bitmap with imgMatGetShow and hands it to ShowResultRunnable on the UI
 * thread.
 */
class ProcessRunnable implements Runnable{

    final ProcessClickListener task;

    ProcessRunnable(ProcessClickListener task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity. pendingBitmap = task.activity. borderView.getBCResultBitmap();
        task.activity. cachedBitmap = task.activity. borderView.getFCResultBitmap();

        task.activity. alphaBitmap = task.activity. matEngine.imgMat(task.activity. cutoutBitmap, task.activity. pendingBitmap, task.activity. cachedBitmap, task.activity. getApplicationContext(), 2);
        Bitmap redImage = task.activity. matEngine.imgMatGetShow(task.activity. alphaBitmap);
        // Views may be touched only on the UI thread, so the result is posted there rather than
        // shown here.
        task.activity. runOnUiThread(new ShowResultRunnable(this, redImage));
    }
}
