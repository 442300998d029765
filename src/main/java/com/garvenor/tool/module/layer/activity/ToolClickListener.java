/*
 * Click handler that calls the activity's addCurrentAsLayer on any tap, without looking at the
 * clicked view.
 */
package com.garvenor.tool.module.layer.activity;

import android.view.View;

class ToolClickListener implements View.OnClickListener {
    final LayerActivity self;

    ToolClickListener(LayerActivity layerActivity) {
        this.self = layerActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.self.addCurrentAsLayer();
    }
}
