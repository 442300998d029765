/*
 * Moves the current layer one step down. The preview view and both per-layer lists follow only
 * when a lower slot exists, and then the selection moves with the layer.
 */
package com.garvenor.tool.module.layer.activity;

import android.view.View;

import java.util.Collections;

class MoveLayerDownListener implements View.OnClickListener {
    final LayerActivity activity;

    MoveLayerDownListener(LayerActivity layerActivity) {
        this.activity = layerActivity;
    }

    @Override
    public void onClick(View view) {
        // The layout is told to move the layer before the bounds check, so this call runs even for
        // the bottom layer.
        this.activity.layerLayout.moveCurLayerDown();
        // Index 0 is the bottom. For example, at selectedIndex 2, entries 2 and 1 swap in both
        // lists, and layer 1 is then selected.
        if (this.activity.selectedIndex > 0) {
            this.activity.preLayerLayout.removeView((View) this.activity.preLayerItems.get(this.activity.selectedIndex));
            // The view is removed and then inserted at child position selectedIndex.
            this.activity.preLayerLayout.addView((View) this.activity.preLayerItems.get(this.activity.selectedIndex), this.activity.selectedIndex);
            Collections.swap(this.activity.preLayerItems, this.activity.selectedIndex, this.activity.selectedIndex - 1);
            Collections.swap(this.activity.layerBitmaps, this.activity.selectedIndex, this.activity.selectedIndex - 1);
            this.activity.chooseLayer(this.activity.selectedIndex - 1, true);
        }
    }
}
