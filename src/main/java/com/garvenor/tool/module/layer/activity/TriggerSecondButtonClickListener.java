/*
 * Fires addLayerBtn's click via callOnClick, so this view behaves like that button without a
 * listener of its own.
 */
package com.garvenor.tool.module.layer.activity;

import android.view.View;

class TriggerSecondButtonClickListener implements View.OnClickListener {
    final LayerActivity activity;

    TriggerSecondButtonClickListener(LayerActivity layerActivity) {
        this.activity = layerActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.addLayerBtn.callOnClick();
    }
}
