/*
 * Main-thread step after matting: shows the display bitmap as a half-opaque red overlay, closes
 * the progress dialog and re-enables the buttons.
 */
package com.garvenor.tool.module.mat.activity;

import android.graphics.Bitmap;

class MatOutlineResultTask implements Runnable {

    final Bitmap bitmap;
    final MatOutlineProcessTask task;

    MatOutlineResultTask(MatOutlineProcessTask t, Bitmap b) {
        task = t;
        bitmap = b;
    }

    @Override
    public void run() {
        //显示裁剪后的图片
        task.activity.borderView.setRedImageview(0.5f);
        task.activity.borderView.setRedImage(bitmap);

        task.activity.dismissProgressDialog();
        task.activity.enableButtons();
    }
}
