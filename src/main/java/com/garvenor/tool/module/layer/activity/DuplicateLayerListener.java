/*
 * Duplicates the current layer on click. An image layer is copied straight from its stored
 * TJBitmap. A text layer first has its latest rendering saved, then gets a new layer, bitmap entry
 * and preview item, and takes the original's transparency and font flag.
 */
package com.garvenor.tool.module.layer.activity;

import android.view.View;

import com.garvenor.tool.module.layer.view.layer.ImageLayerView;
import com.garvenor.tool.module.layer.view.layer.LayerView;
import com.garvenor.tool.module.layer.view.layer.TextLayerView;
import com.welrodor.xcommon.tjbitmap.TJBitmap;

class DuplicateLayerListener implements View.OnClickListener {
    final LayerActivity activity;

    DuplicateLayerListener(LayerActivity layerActivity) {
        this.activity = layerActivity;
    }

    @Override
    public void onClick(View view) {
        LayerView curLayerView = this.activity.layerLayout.getCurLayer();
        // Image layers are added again as a copied TJBitmap, and text layers are
        // rebuilt from their TextView. Any other layer type is ignored.
        if (curLayerView instanceof ImageLayerView) {
            // A copy is passed, so the two layers do not share one TJBitmap.
            this.activity.addLayer(this.activity.layerBitmaps.get(this.activity.selectedIndex).copy());
        } else if (curLayerView instanceof TextLayerView) {
            TJBitmap tjBitmap = this.activity.layerBitmaps.get(this.activity.selectedIndex);
            TextLayerView textLayerView = (TextLayerView) this.activity.layerLayout.getCurLayer();
            // Writing the current rendering into the stored entry first means both the original
            // and the copy hold the edited text.
            tjBitmap.setBitmap(textLayerView.getBitmap());
            // Only the TextView is handed over, so transparency and the font flag are set on the
            // new layer afterwards.
            TextLayerView newLayer = this.activity.layerLayout.copyTextLayer(textLayerView.getTextView());
            this.activity.layerBitmaps.add(tjBitmap.copy());
            this.activity.addPreLayerItem(tjBitmap.getBitmap());
            // The index comes from whatever layerLayout reports as current after the copy.
            this.activity.chooseLayer(this.activity.layerLayout.getCurLayer().getIndex(), true);
            newLayer.setTransparency(textLayerView.getTransparency());
            newLayer.setExistFont(textLayerView.isExistFont());
        }
    }
}
