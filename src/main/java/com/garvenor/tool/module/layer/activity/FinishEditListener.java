/*
 * On click, asks the activity to fit the layer to the layout; this listener keeps only the
 * activity reference.
 */
package com.garvenor.tool.module.layer.activity;

import android.view.View;

class FinishEditListener implements View.OnClickListener {
    final LayerActivity activity;

    FinishEditListener(LayerActivity layerActivity) {
        this.activity = layerActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.fitLayerToLayout();
    }
}
