/*
 * Opens the style popup for the current text layer, or shows the missing-font dialog with code 1
 * when its font is absent.
 */
package com.garvenor.tool.module.layer.activity;

import android.view.View;

import com.garvenor.tool.module.layer.view.layer.TextLayerView;

class TextStyleToggleListener implements View.OnClickListener {
    final LayerActivity activity;

    TextStyleToggleListener(LayerActivity layerActivity) {
        this.activity = layerActivity;
    }

    @Override
    public void onClick(View view) {
        TextLayerView textView = (TextLayerView) this.activity.layerLayout.getCurLayer();
        if (!textView.isExistFont()) {
            this.activity.showMissingFontDialog(textView, 1);
            return;
        }
        // The layer's state is backed up before the popup opens, and only when the font exists.
        textView.backupState();
        this.activity.showTextStylePopup(textView, false);
    }
}
