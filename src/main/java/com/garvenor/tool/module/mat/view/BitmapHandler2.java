/*
 * Shows each message's Bitmap payload on the brush view's topImageView, running on the thread
 * whose Looper this Handler is attached to.
 */
package com.garvenor.tool.module.mat.view;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class BitmapHandler2 extends Handler{
    final MagicBrushView brushView;

    BitmapHandler2(MagicBrushView brushView){
        this.brushView = brushView;
    }

    @Override
    public void handleMessage(Message msg) {
        Bitmap bitmap = (Bitmap)msg.obj;
        brushView.topImageView.setImageBitmap(bitmap);
    }

}
