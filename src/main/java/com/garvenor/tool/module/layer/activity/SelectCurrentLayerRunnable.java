/*
 * Runnable that refreshes the layers and then chooses the current layer again with true. It does
 * nothing when there is no current layer.
 */
package com.garvenor.tool.module.layer.activity;

class SelectCurrentLayerRunnable implements Runnable {
    final LayerActivity self;

    SelectCurrentLayerRunnable(LayerActivity layerActivity) {
        this.self = layerActivity;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (this.self.layerLayout.getCurLayer() != null) {
            this.self.layerLayout.refreshLayers();
            // The index is read from the current layer after refreshLayers has run.
            this.self.chooseLayer(this.self.layerLayout.getCurLayer().getIndex(), true);
        }
    }
}
