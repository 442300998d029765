package com.garvenor.tool.module.layer.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.garvenor.tool.module.layer.view.layer.TextLayerView;

/**
 * Despite the name, this class switches screens rather than alignment.
 */
class TextAlignCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final RelativeLayout first_panel;
    final LinearLayout left_panel;
    final Button btn_left;
    final Button btn_mid;
    final Button btn_right;
    final TextLayerView tLayer;
    final LayerActivity self;

    TextAlignCheckedListener(LayerActivity layerActivity, Button button, TextLayerView textLayerView, Button button2, LinearLayout linearLayout, RelativeLayout relativeLayout, Button button3) {
        this.self = layerActivity;
        this.btn_left = button;
        this.tLayer = textLayerView;
        this.btn_mid = button2;
        this.left_panel = linearLayout;
        this.first_panel = relativeLayout;
        this.btn_right = button3;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // The left button leaves the popups for the text edit popup. Middle and right swap which
        // panel shows.
        if (i == this.btn_left.getId()) {
            this.self.dismissPopups(new boolean[0]);
            this.self.showTextEditPopup(this.tLayer);
        } else if (i == this.btn_mid.getId()) {
            // INVISIBLE rather than GONE keeps the hidden panel's space, so the layout does not
            // shift.
            this.left_panel.setVisibility(View.VISIBLE);
            this.first_panel.setVisibility(View.INVISIBLE);
        } else if (i == this.btn_right.getId()) {
            this.left_panel.setVisibility(View.INVISIBLE);
            // IDs matching none of the three buttons are ignored.
            this.first_panel.setVisibility(View.VISIBLE);
        }
    }
}
