/*
 * Cancel button of the transparency popup. It dismisses alphaPop without applying any value.
 */
package com.garvenor.tool.module.layer.activity;

import android.view.View;

class TransparencyCancelClickListener implements View.OnClickListener {
    final LayerActivity self;

    TransparencyCancelClickListener(LayerActivity layerActivity) {
        this.self = layerActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // alphaPop must still be set here, because TransparencyPopupDismissListener sets it to
        // null on dismissal.
        this.self.alphaPop.dismiss();
    }
}
