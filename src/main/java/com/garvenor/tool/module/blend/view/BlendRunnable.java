/*
 * Runs on the view's render executor: reads the blender's current show image and posts it through
 * the view's result handler, which puts it on the foreground view.
 */
package com.garvenor.tool.module.blend.view;

import android.graphics.Bitmap;
import android.os.Message;

class BlendRunnable implements Runnable {
    final BlendView view;

    BlendRunnable(BlendView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // The image is null once the blender has been released, and ResultHandler ignores null.
        Bitmap image = (view.imageBlender != null ? view.imageBlender.getShowImage() : null);
        Message message = view.resultHandler.obtainMessage();
        message.obj = image;
        view.resultHandler.sendMessage(message);

    }
}
