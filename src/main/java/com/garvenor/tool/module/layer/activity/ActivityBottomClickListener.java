/*
 * Click handler that sends every tap on its view to the owning LayerActivity's
 * showConvertTextDialog. The clicked view is not examined.
 */
package com.garvenor.tool.module.layer.activity;

import android.view.View;

class ActivityBottomClickListener implements View.OnClickListener {
    final LayerActivity self;

    ActivityBottomClickListener(LayerActivity layerActivity) {
        this.self = layerActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.self.showConvertTextDialog();
    }
}
