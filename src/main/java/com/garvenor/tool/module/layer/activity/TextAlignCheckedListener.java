/*
 * Radio group listener for the tabs of the text style popup. The edit tab replaces the style popup
 * with the text edit popup. The font and color tabs each show their own panel and hide the other.
 */
package com.garvenor.tool.module.layer.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.garvenor.tool.module.layer.view.layer.TextLayerView;

class TextAlignCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final RelativeLayout colorPanel;
    final LinearLayout fontPanel;
    final Button editButton;
    final Button fontPanelButton;
    final Button colorPanelButton;
    final TextLayerView tLayer;
    final LayerActivity self;

    TextAlignCheckedListener(LayerActivity layerActivity, Button editButton, TextLayerView textLayerView, Button fontPanelButton, LinearLayout fontPanel, RelativeLayout colorPanel, Button colorPanelButton) {
        this.self = layerActivity;
        this.editButton = editButton;
        this.tLayer = textLayerView;
        this.fontPanelButton = fontPanelButton;
        this.fontPanel = fontPanel;
        this.colorPanel = colorPanel;
        this.colorPanelButton = colorPanelButton;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Checked ids are compared against each button's view id. An id that matches none of the
        // three buttons changes nothing.
        if (i == this.editButton.getId()) {
            // Open popups are closed first, and then the edit popup opens for the same text layer.
            this.self.dismissPopups(new boolean[0]);
            this.self.showTextEditPopup(this.tLayer);
        } else if (i == this.fontPanelButton.getId()) {
            this.fontPanel.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the hidden panel's layout space, unlike GONE, so switching tabs
            // leaves the panel area the same size.
            this.colorPanel.setVisibility(View.INVISIBLE);
        } else if (i == this.colorPanelButton.getId()) {
            this.fontPanel.setVisibility(View.INVISIBLE);
            this.colorPanel.setVisibility(View.VISIBLE);
        }
    }
}
