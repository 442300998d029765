/*
 * Click handler that ignores which view was clicked and calls the activity's openMaterialCollect.
 */
package com.garvenor.tool.module.layer.activity;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final LayerActivity self;

    ConfirmClickListener(LayerActivity layerActivity) {
        this.self = layerActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.self.openMaterialCollect();
    }
}
