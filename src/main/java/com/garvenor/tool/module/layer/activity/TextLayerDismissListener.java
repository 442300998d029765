/*
 * Dismiss listener for the text edit popup. It rebuilds the layer's preview image from the text
 * layer view and clears the activity's textEditPop.
 */
package com.garvenor.tool.module.layer.activity;

import android.widget.PopupWindow;

import com.garvenor.tool.module.layer.view.layer.TextLayerView;

class TextLayerDismissListener implements PopupWindow.OnDismissListener {
    final LayerActivity self;
    final TextLayerView tLayer;

    TextLayerDismissListener(LayerActivity layerActivity, TextLayerView textLayerView) {
        this.self = layerActivity;
        this.tLayer = textLayerView;
    }

    @Override // android.widget.PopupWindow.OnDismissListener
    public void onDismiss() {
        // The preview is rebuilt on every dismissal, whether or not the text changed.
        this.self.setPreLayerImageFromView(this.tLayer);
        this.self.textEditPop = null;
    }

}
