/*
 * Confirm handler for the text edit popup. It writes the typed text to the layer, refreshes the
 * layers, closes the popups, and then opens the style popup with false for that layer.
 */
package com.garvenor.tool.module.layer.activity;

import android.view.View;
import android.widget.EditText;

import com.garvenor.tool.module.layer.view.layer.TextLayerView;

class TextEditConfirmAndMoveClickListener implements View.OnClickListener {
    final EditText editText;
    final LayerActivity self;
    final TextLayerView tLayer;

    TextEditConfirmAndMoveClickListener(LayerActivity layerActivity, EditText editText, TextLayerView textLayerView) {
        this.self = layerActivity;
        this.editText = editText;
        this.tLayer = textLayerView;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        String obj = this.editText.getText().toString();
        // Only exact empty input is replaced by the fixed placeholder string. Whitespace-only text
        // is stored as typed.
        if (obj.equals("")) {
            this.tLayer.setText("请输入文字");
        } else {
            this.tLayer.setText(obj);
        }
        this.self.layerLayout.refreshLayers();
        this.self.dismissPopups(new boolean[0]);
        this.self.showTextStylePopup(this.tLayer, false);
    }
}
