/*
 * Forwards LayerLayout events to the activity. Selection, scrolling, refresh, change and removal
 * each call one activity method.
 */
package com.garvenor.tool.module.layer.activity;

import com.garvenor.tool.module.layer.view.layer.LayerLayout;

class LayerLayoutCallback implements LayerLayout.LayerLayoutListener {
    final LayerActivity self;

    LayerLayoutCallback(LayerActivity layerActivity) {
        this.self = layerActivity;
    }

    @Override
    public void onLayerSelected(int i) {
        this.self.chooseLayer(i, true);
    }

    @Override
    public void onLayoutScrolled() {
        this.self.clearSelection();
    }

    @Override
    public void onLayoutRefreshed() {
        this.self.hideBgPopup();
    }

    @Override
    public void onLayoutChanged() {
        this.self.dismissPopups(new boolean[0]);
        // A negative selectedIndex means no layer is chosen, so chooseType becomes 0. Any index of
        // 0 or above gives 1.
        this.self.setChooseType(this.self.selectedIndex < 0 ? 0 : 1);
    }

    @Override
    public void onLayerRemoved(int i) {
        this.self.onLayerRemoved(i);
    }
}
