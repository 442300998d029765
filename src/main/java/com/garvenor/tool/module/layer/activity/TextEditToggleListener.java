/*
 * Opens the text edit popup for the current layer, or shows the missing-font dialog with code 0
 * when its font is absent; the style listener passes 1 instead.
 */
package com.garvenor.tool.module.layer.activity;

import android.view.View;

import com.garvenor.tool.module.layer.view.layer.TextLayerView;

class TextEditToggleListener implements View.OnClickListener {
    final LayerActivity activity;

    TextEditToggleListener(LayerActivity layerActivity) {
        this.activity = layerActivity;
    }

    @Override
    public void onClick(View view) {
        // The current layer must be a TextLayerView; any other type makes this cast throw.
        TextLayerView textView = (TextLayerView) this.activity.layerLayout.getCurLayer();
        if (!textView.isExistFont()) {
            this.activity.showMissingFontDialog(textView, 0);
        } else {
            this.activity.showTextEditPopup(textView);
        }
    }
}
