/*
 * Reads the brush view's foreground bitmap and sends it as a message's obj through the view's
 * uiHandler.
 */
package com.garvenor.tool.module.mat.view;

import android.os.Message;

class ForegroundPostTask implements Runnable{
    final MagicBrushView brushView;
    ForegroundPostTask(MagicBrushView brushView){
        this.brushView = brushView;
    }
    @Override
    public void run() {
        Message msg = brushView.uiHandler.obtainMessage();
        msg.obj = brushView.getForeBitmap();
        brushView.uiHandler.sendMessage(msg);
    }
}
