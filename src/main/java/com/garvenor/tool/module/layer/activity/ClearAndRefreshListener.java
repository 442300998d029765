/*
 * Clears the layout's current layer and then the activity's selection, in that order;
 * ResetLayersClickListener does the same two calls.
 */
package com.garvenor.tool.module.layer.activity;

import android.view.View;

class ClearAndRefreshListener implements View.OnClickListener {
    final LayerActivity activity;

    ClearAndRefreshListener(LayerActivity layerActivity) {
        this.activity = layerActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.layerLayout.clearCurLayer();
        this.activity.clearSelection();
    }
}
