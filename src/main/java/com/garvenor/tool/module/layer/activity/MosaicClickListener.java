/*
 * Replaces the background with a mosaic of the original's size, sets bgHidden unlike the solid
 * colours, and sets layout state 2.
 */
package com.garvenor.tool.module.layer.activity;

import android.view.View;

import com.garvenor.imageprocessingkit.kits.ImageBasicOperation;

class MosaicClickListener implements View.OnClickListener {
    final LayerActivity activity;

    MosaicClickListener(LayerActivity layerActivity) {
        this.activity = layerActivity;
    }

    @Override
    public void onClick(View view) {
        // Only the original's width and height are passed, not its pixels.
        this.activity.bgBitmap = ImageBasicOperation.getMosaic(this.activity.baseBitmap.getWidth(), this.activity.baseBitmap.getHeight());
        this.activity.refreshPreview();
        this.activity.bgHidden = true;
        this.activity.layoutState = 2;
    }
}
