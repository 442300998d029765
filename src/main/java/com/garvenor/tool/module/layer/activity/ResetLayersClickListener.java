/*
 * Clears the layout's current layer and then the activity's selection, in that order, just as
 * ClearAndRefreshListener does.
 */
package com.garvenor.tool.module.layer.activity;

import android.view.View;

class ResetLayersClickListener implements View.OnClickListener {
    final LayerActivity activity;

    ResetLayersClickListener(LayerActivity layerActivity) {
        this.activity = layerActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.layerLayout.clearCurLayer();
        this.activity.clearSelection();
    }
}
