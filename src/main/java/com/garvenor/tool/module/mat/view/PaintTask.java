/*
 * Applies one brush dab at an image-space point on the screen view's single-thread paint executor,
 * doing nothing without a brush.
 */
package com.garvenor.tool.module.mat.view;

import android.graphics.PointF;

class PaintTask implements Runnable {
	final MagicBrushScreenView screenView;
	final PointF point;

	PaintTask(MagicBrushScreenView screenView, PointF point) {
		this.screenView = screenView;
		this.point = point;
	}

	@Override
	public void run() {
		if (this.screenView.brush != null) {
			this.screenView.brush.painting(this.point);
		}
	}
}
