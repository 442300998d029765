/*
 * Wires a layer's delete button to the layer's callback, which is told the layer should be
 * removed.
 */
package com.garvenor.tool.module.layer.view.layer;

import android.view.View;

class LayerDeleteClickListener implements View.OnClickListener {

    final LayerView layerView;

    LayerDeleteClickListener(LayerView layerView) {
        this.layerView = layerView;
    }

    @Override
    public void onClick(View v) {
        layerView.callback.onLayerRemoved();
    }
}
