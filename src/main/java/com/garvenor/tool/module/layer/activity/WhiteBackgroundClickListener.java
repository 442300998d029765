/*
 * Replaces the background with solid white at the original's size, marks it visible and sets
 * layout state 1, the same state the black option sets.
 */
package com.garvenor.tool.module.layer.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

class WhiteBackgroundClickListener implements View.OnClickListener {
    final LayerActivity activity;

    WhiteBackgroundClickListener(LayerActivity layerActivity) {
        this.activity = layerActivity;
    }

    @Override
    public void onClick(View view) {
        // RGB_565 has no alpha channel, so the fill is fully opaque; baseBitmap is left as it was
        // for later switches.
        this.activity.bgBitmap = Bitmap.createBitmap(this.activity.baseBitmap.getWidth(), this.activity.baseBitmap.getHeight(), Bitmap.Config.RGB_565);
        new Canvas(this.activity.bgBitmap).drawRGB(255, 255, 255);
        this.activity.refreshPreview();
        this.activity.bgHidden = false;
        this.activity.layoutState = 1;
    }
}
