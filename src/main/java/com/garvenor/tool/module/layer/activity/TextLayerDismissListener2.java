/*
 * Dismiss listener for the text style popup. It redraws the layer's preview image from the text
 * layer view and then sets the activity's textStylePop to null.
 */
package com.garvenor.tool.module.layer.activity;

import android.widget.PopupWindow;

import com.garvenor.tool.module.layer.view.layer.TextLayerView;

class TextLayerDismissListener2 implements PopupWindow.OnDismissListener {
    final LayerActivity self;
    final TextLayerView tLayer;

    TextLayerDismissListener2(LayerActivity layerActivity, TextLayerView textLayerView) {
        this.self = layerActivity;
        this.tLayer = textLayerView;
    }

    @Override // android.widget.PopupWindow.OnDismissListener
    public void onDismiss() {
        // This runs on every dismissal, even when nothing in the style was changed.
        this.self.setPreLayerImageFromView(this.tLayer);
        this.self.textStylePop = null;
    }

}
