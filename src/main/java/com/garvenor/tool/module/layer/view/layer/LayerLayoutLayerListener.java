package com.garvenor.tool.module.layer.view.layer;

import com.garvenor.tool.module.layer.activity.LayerListener;

/**
 * The callback a LayerLayout gives each of its layers: the layer's corner buttons report here.
 */
class LayerLayoutLayerListener implements LayerListener {

    final LayerLayout layerLayout;
    final LayerView layer;

    LayerLayoutLayerListener(LayerLayout layerLayout, LayerView layer) {
        this.layerLayout = layerLayout;
        this.layer = layer;
    }

    @Override
    public void onLayerChanged() {
        layerLayout.notifyLayoutChanged();
    }

    @Override
    public void onLayerRemoved() {
        layerLayout.notifyLayerRemoved(layer);
    }
}
