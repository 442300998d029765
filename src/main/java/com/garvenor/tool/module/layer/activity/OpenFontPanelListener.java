/*
 * On click, deletes the selected layer through the activity; nothing else is done here.
 */
package com.garvenor.tool.module.layer.activity;

import android.view.View;

class OpenFontPanelListener implements View.OnClickListener {
    final LayerActivity activity;

    OpenFontPanelListener(LayerActivity layerActivity) {
        this.activity = layerActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.deleteSelectedLayer();
    }
}
