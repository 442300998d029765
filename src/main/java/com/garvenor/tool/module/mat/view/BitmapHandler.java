/*
 * Installs each matte bitmap posted to uiHandler through updateMatte, then cancels and clears the
 * screen view's refresh timer once its paint queue holds no tasks.
 */
package com.garvenor.tool.module.mat.view;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class BitmapHandler extends Handler {
	final MagicBrushScreenView screenView;

	BitmapHandler(MagicBrushScreenView screenView) {
		this.screenView = screenView;
	}

	@Override
	public void handleMessage(Message msg) {
		this.screenView.updateMatte((Bitmap) msg.obj);
		msg.obj = null;
		// A null refreshTimer tells startRefreshTimer to create a new timer on the next stroke.
		if (this.screenView.paintExecutor.getQueue().size() == 0
				&& this.screenView.refreshTimer != null) {
			this.screenView.refreshTimer.cancel();
			this.screenView.refreshTimer = null;
		}
	}
}
