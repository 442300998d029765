/*
 * Fired by the refresh timer, it snapshots the brush's matte image off the UI thread and posts it
 * through uiHandler, where BitmapHandler installs it.
 */
package com.garvenor.tool.module.mat.view;

import android.os.Message;

import java.util.TimerTask;

class RefreshTask extends TimerTask {
	final MagicBrushScreenView screenView;

	RefreshTask(MagicBrushScreenView screenView) {
		this.screenView = screenView;
	}

	@Override
	public void run() {
		if (this.screenView.brush != null) {
			Message message = this.screenView.uiHandler.obtainMessage();
			message.obj = this.screenView.brush.getMatteImage();
			this.screenView.uiHandler.sendMessage(message);
		}
	}
}
