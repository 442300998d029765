package com.garvenor.tool.module.layer.activity;

import android.view.View;
import android.widget.EditText;

import com.garvenor.tool.module.layer.view.layer.TextLayerView;

/**
 * Confirm handler for the text edit popup. It stores the typed text on the layer, refreshes the
 * layers, and closes the popups without opening another one.
 */
class TextEditConfirmClickListener implements View.OnClickListener {
    final EditText editText;
    final LayerActivity self;
    final TextLayerView tLayer;

    TextEditConfirmClickListener(LayerActivity layerActivity, EditText editText, TextLayerView textLayerView) {
        this.self = layerActivity;
        this.editText = editText;
        this.tLayer = textLayerView;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        String obj = this.editText.getText().toString();
        // An empty field sets a fixed placeholder instead, so confirming blank input does not
        // leave the layer without text.
        if (obj.equals("")) {
            this.tLayer.setText("请输入文字");
        } else {
            this.tLayer.setText(obj);
        }
        // The layers are refreshed before the popups close, so the new text is drawn while the
        // popups are being dismissed.
        this.self.layerLayout.refreshLayers();
        this.self.dismissPopups(new boolean[0]);
    }
}
