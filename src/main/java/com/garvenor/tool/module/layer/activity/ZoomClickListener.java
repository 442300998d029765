/*
 * Click handler that calls the activity's doNothing only when chooseType is 0. For any other
 * chooseType, a tap has no effect.
 */
package com.garvenor.tool.module.layer.activity;

import android.view.View;

class ZoomClickListener implements View.OnClickListener {
    final LayerActivity self;

    ZoomClickListener(LayerActivity layerActivity) {
        this.self = layerActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (this.self.chooseType == 0) {
            this.self.doNothing();
        }
    }
}
