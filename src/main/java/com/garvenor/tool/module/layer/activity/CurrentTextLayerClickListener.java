/*
 * Tap handler for the current text layer. It opens the style popup with true, or it first shows a
 * missing-font dialog when the layer reports that its font is absent.
 */
package com.garvenor.tool.module.layer.activity;

import android.view.View;

import com.garvenor.tool.module.layer.view.layer.TextLayerView;

class CurrentTextLayerClickListener implements View.OnClickListener {
    final LayerActivity self;

    CurrentTextLayerClickListener(LayerActivity layerActivity) {
        this.self = layerActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // This cast requires the current layer to be a TextLayerView.
        TextLayerView textLayerView = (TextLayerView) this.self.layerLayout.getCurLayer();
        if (!textLayerView.isExistFont()) {
            // The 2 matches the FontChoiceClickListener case that later opens the style popup with
            // true, as the other branch does.
            this.self.showMissingFontDialog(textLayerView, 2);
        } else {
            textLayerView.updateText();
            this.self.showTextStylePopup(textLayerView, true);
        }
    }
}
