/*
 * On click, flattens the selected layer through the activity; OpenPanelListener makes the same
 * call.
 */
package com.garvenor.tool.module.layer.activity;

import android.view.View;

class OpenSecondPanelListener implements View.OnClickListener {
    final LayerActivity activity;

    OpenSecondPanelListener(LayerActivity layerActivity) {
        this.activity = layerActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.flattenSelectedLayer();
    }
}
