/*
 * Dialog button handler for a text layer whose font was missing. It marks the font as present,
 * applies it, redraws the text, and then opens the popup that id selects.
 */
package com.garvenor.tool.module.layer.activity;

import android.content.DialogInterface;

import com.garvenor.tool.module.layer.view.layer.TextLayerView;

class FontChoiceClickListener implements DialogInterface.OnClickListener {
    /**
     * id 0 opens the edit popup, 1 opens the style popup with false, and 2 opens it with true. Any
     * other value opens nothing.
     */
    final int id;
    final TextLayerView textLayer;
    final LayerActivity self;

    FontChoiceClickListener(LayerActivity layerActivity, TextLayerView textLayerView, int i) {
        this.self = layerActivity;
        this.textLayer = textLayerView;
        this.id = i;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        // The dialog's button index i is not read, so every button runs the same steps.
        this.textLayer.setExistFont(true);
        this.textLayer.applyFont();
        this.textLayer.updateText();
        switch (this.id) {
            case 0:
                this.self.showTextEditPopup(this.textLayer);
                return;
            case 1:
                this.self.showTextStylePopup(this.textLayer, false);
                return;
            case 2:
                this.self.showTextStylePopup(this.textLayer, true);
                return;
            default:
                return;
        }
    }
}
