/*
 * Hands each click to toggleLayerPanel, so the panel's state is kept in the activity.
 */
package com.garvenor.tool.module.layer.activity;

import android.view.View;

class ToggleListener implements View.OnClickListener {
    final LayerActivity activity;

    ToggleListener(LayerActivity layerActivity) {
        this.activity = layerActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.toggleLayerPanel();
    }
}
