package com.garvenor.tool.module.layer.view.layer;

import com.garvenor.tool.module.layer.activity.LayerListener;

/**
 * The callback a LayerLayout gives each of its layers: the layer's corner buttons report here.
 */
class LayerLayoutLayerListener implements LayerListener {

    final LayerLayout layerLayout;

    LayerLayoutLayerListener(LayerLayout layerLayout) {
        this.layerLayout = layerLayout;
    }

    @Override
    public void onLayerChanged() {
        layerLayout.notifyLayoutChanged();
    }

    @Override
    public void onLayerRemoved() {
        // The layer leaves the selection.
        layerLayout.clearSelection();
    }
}
