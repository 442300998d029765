/*
 * Click handler that calls the activity's toggleBgFlip on every tap. The clicked view is not
 * consulted.
 */
package com.garvenor.tool.module.layer.activity;

import android.view.View;

class ToolTwoClickListener implements View.OnClickListener {
    final LayerActivity self;

    ToolTwoClickListener(LayerActivity layerActivity) {
        this.self = layerActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.self.toggleBgFlip();
    }
}
