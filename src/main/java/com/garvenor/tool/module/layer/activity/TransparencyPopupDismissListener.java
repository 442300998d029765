/*
 * When the transparency popup closes, this clears alphaPop and chooses the selected layer again
 * with false.
 */
package com.garvenor.tool.module.layer.activity;

import android.widget.PopupWindow;

class TransparencyPopupDismissListener implements PopupWindow.OnDismissListener {
    final LayerActivity self;

    TransparencyPopupDismissListener(LayerActivity layerActivity) {
        this.self = layerActivity;
    }

    @Override // android.widget.PopupWindow.OnDismissListener
    public void onDismiss() {
        // The field is cleared before chooseLayer runs, so that call already sees no popup.
        this.self.alphaPop = null;
        this.self.chooseLayer(this.self.selectedIndex, false);
    }
}
