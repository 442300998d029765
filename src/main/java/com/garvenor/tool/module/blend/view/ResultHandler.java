/*
 * On the handler's thread, puts each non-null bitmap that BlendRunnable sends onto the view's
 * foreground image view.
 */
package com.garvenor.tool.module.blend.view;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class ResultHandler extends Handler{
    final BlendView view;

    ResultHandler(BlendView view) {
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.obj != null) {
            view.foregroundView.updateImage((Bitmap) msg.obj);
        }
    }
}
