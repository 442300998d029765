/*
 * Forwards a single tap on a layer to the layer layout, together with the index of the tapped
 * layer.
 */
package com.garvenor.tool.module.layer.view.layer;

class LayerLayoutTapListener implements LayerView.OnSingleTapListener {
    final LayerLayout layerLayout;

    LayerLayoutTapListener(LayerLayout layerLayout) {
        this.layerLayout = layerLayout;
    }

    @Override
    public void onTap(int selectIndex) {
        layerLayout.onTap(selectIndex);
    }
}
