/*
 * Click handler whose only action is to call dismissPopups with an empty boolean array as its
 * flags.
 */
package com.garvenor.tool.module.layer.activity;

import android.view.View;

class ResetLayerClickListener implements View.OnClickListener {
    final LayerActivity self;

    ResetLayerClickListener(LayerActivity layerActivity) {
        this.self = layerActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.self.dismissPopups(new boolean[0]);
    }
}
