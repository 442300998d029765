package com.garvenor.tool.module.mat.activity;

import android.graphics.Bitmap;

/**
 * Runs on the UI thread after ProcessRunnable. It passes 0.5f to setRedImageview, shows the
 * computed bitmap on the border view, dismisses the progress dialog and re-enables the buttons.
 */
class ShowResultRunnable implements Runnable{

    final ProcessRunnable task;
    final Bitmap bitmap;

    ShowResultRunnable(ProcessRunnable task, Bitmap bitmap) {
        this.task = task;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        task.task.activity.         borderView.setRedImageview(0.5f);
        task.task.activity.         borderView.setRedImage(bitmap);

        task.task.activity.progressDialog.dismiss();
        task.task.activity. enableButtons();
    }
}
