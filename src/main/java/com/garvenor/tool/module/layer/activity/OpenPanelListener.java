/*
 * On click, flattens the selected layer through the activity; OpenSecondPanelListener makes the
 * same call.
 */
package com.garvenor.tool.module.layer.activity;

import android.view.View;

class OpenPanelListener implements View.OnClickListener {
    final LayerActivity activity;

    OpenPanelListener(LayerActivity layerActivity) {
        this.activity = layerActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.flattenSelectedLayer();
    }
}
