/*
 * Moves the current layer one step up. The preview view and both per-layer lists follow only when
 * a higher slot exists, and then the selection moves with the layer.
 */
package com.garvenor.tool.module.layer.activity;

import android.view.View;

import java.util.Collections;

class MoveLayerUpListener implements View.OnClickListener {
    final LayerActivity activity;

    MoveLayerUpListener(LayerActivity layerActivity) {
        this.activity = layerActivity;
    }

    @Override
    public void onClick(View view) {
        // The layout is told to move the layer before the bounds check, so this call runs even for
        // the top layer.
        this.activity.layerLayout.moveCurLayerUp();
        // The last index is the top. For example, with three items, index 2 skips the update,
        // while index 1 swaps entries 1 and 2 and selects layer 2.
        if (this.activity.selectedIndex < this.activity.preLayerItems.size() - 1) {
            this.activity.preLayerLayout.removeView((View) this.activity.preLayerItems.get(this.activity.selectedIndex));
            // After removal, the view is inserted at child position selectedIndex + 2.
            this.activity.preLayerLayout.addView((View) this.activity.preLayerItems.get(this.activity.selectedIndex), this.activity.selectedIndex + 2);
            Collections.swap(this.activity.preLayerItems, this.activity.selectedIndex, this.activity.selectedIndex + 1);
            Collections.swap(this.activity.layerBitmaps, this.activity.selectedIndex, this.activity.selectedIndex + 1);
            this.activity.chooseLayer(this.activity.selectedIndex + 1, true);
        }
    }
}
