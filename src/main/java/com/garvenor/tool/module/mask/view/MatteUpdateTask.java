/*
 * Timer job that takes the brush's current matte image, or null when there is no brush, and posts
 * it through the painting view's handler so the bitmap is swapped on the handler's thread rather
 * than the timer thread.
 */
package com.garvenor.tool.module.mask.view;

import android.graphics.Bitmap;
import android.os.Message;

import java.util.TimerTask;

class MatteUpdateTask extends TimerTask {
    final AlphaPaintingView paintingView;

    MatteUpdateTask(AlphaPaintingView paintingView) {
        this.paintingView = paintingView;
    }

    @Override
    public void run() {
        Bitmap mask = paintingView.brush != null ? paintingView.brush.getMatteImage() : null;
        Message msg = paintingView.handler.obtainMessage();
        msg.obj = mask;
        paintingView.handler.sendMessage(msg);
    }
}
