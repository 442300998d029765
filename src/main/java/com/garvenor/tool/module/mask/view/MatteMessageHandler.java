/*
 * Runs on the handler's thread, taking bitmaps posted by MatteUpdateTask and swapping them into
 * the painting view. Messages without a bitmap are ignored, and once the painting executor has
 * terminated the refresh timer is cancelled.
 */
package com.garvenor.tool.module.mask.view;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class MatteMessageHandler extends Handler {

    final AlphaPaintingView paintingView;

    MatteMessageHandler(AlphaPaintingView paintingView) {
        this.paintingView = paintingView;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.obj != null) {
            paintingView.replaceImage((Bitmap) msg.obj);
            msg.obj = null;
            if (paintingView.executor != null && paintingView.executor.isTerminated() && paintingView.timer != null) {
                paintingView.timer.cancel();
            }
        }
    }
}
