/*
 * Click handler for one layer preview. Tapping an unselected preview selects that layer. Tapping
 * the selected one opens the alpha popup, unless there is no current layer or it is the background
 * layer.
 */
package com.garvenor.tool.module.layer.activity;

import android.view.View;
import android.widget.RelativeLayout;

class LayerItemClickListener implements View.OnClickListener {
    final RelativeLayout layer;
    final LayerActivity self;

    LayerItemClickListener(LayerActivity layerActivity, RelativeLayout relativeLayout) {
        this.self = layerActivity;
        this.layer = relativeLayout;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // The preview's position in preLayerItems is used as its layer index. It is -1 if the
        // preview is missing from the list.
        int indexOf = this.self.preLayerItems.indexOf(this.layer);
        if (indexOf != this.self.selectedIndex) {
            this.self.layerLayout.selectLayer(indexOf);
            this.self.chooseLayer(indexOf, false);
            return;
        }
        if (this.self.layerLayout.getCurLayer() != null && !this.self.layerLayout.getCurLayer().isBackgroundLayer()) {
            this.self.showAlphaPopup();
        }
    }
}
