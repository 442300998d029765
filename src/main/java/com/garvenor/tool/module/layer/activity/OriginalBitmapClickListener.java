package com.garvenor.tool.module.layer.activity;

import android.view.View;

class OriginalBitmapClickListener implements View.OnClickListener {
    final LayerActivity activity;

    OriginalBitmapClickListener(LayerActivity layerActivity) {
        this.activity = layerActivity;
    }

    @Override
    public void onClick(View view) {
        // This shares the baseBitmap reference rather than a copy. Like the solid colours, it
        // clears bgHidden, so the save shows it.
        this.activity.bgBitmap = this.activity.baseBitmap;
        this.activity.refreshPreview();
        this.activity.bgHidden = false;
        this.activity.layoutState = 0;
    }
}
