/*
 * Flips the layer's image horizontally when its invert button is clicked, then notifies the
 * layer's callback of the change.
 */
package com.garvenor.tool.module.layer.view.layer;

import android.view.View;

class LayerInvertClickListener implements View.OnClickListener {

    final LayerView layerView;

    LayerInvertClickListener(LayerView layerView) {
        this.layerView = layerView;
    }

    @Override
    public void onClick(View v) {
        layerView.toggleInvert();
        layerView.callback.onLayerChanged();
    }
}
