/*
 * Confirm button of the transparency popup. It applies the alpha that was captured when this
 * listener was built, then closes the popup.
 */
package com.garvenor.tool.module.layer.activity;

import android.view.View;

import com.garvenor.tool.module.layer.view.layer.LayerView;

class TransparencyConfirmClickListener implements View.OnClickListener {
    /**
     * This value is fixed at construction, so later changes in the popup do not affect what is
     * applied.
     */
    final float alpha;
    final LayerView lLayer;
    final LayerActivity self;

    TransparencyConfirmClickListener(LayerActivity layerActivity, LayerView layerView, float f) {
        this.self = layerActivity;
        this.lLayer = layerView;
        this.alpha = f;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.lLayer.setTransparency(this.alpha);
        this.self.alphaPop.dismiss();
    }
}
