/*
 * Seek bar listener that applies the bar's progress as the layer's alpha and shows it as a
 * percentage. The start and stop tracking callbacks do nothing.
 */
package com.garvenor.tool.module.layer.activity;

import android.widget.SeekBar;
import android.widget.TextView;

import com.garvenor.tool.module.layer.view.layer.LayerView;

class LayerAlphaSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final LayerView lLayer;
    final TextView transparentText;
    final LayerActivity self;

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    LayerAlphaSeekBarListener(LayerActivity layerActivity, LayerView layerView, TextView textView) {
        this.self = layerActivity;
        this.lLayer = layerView;
        this.transparentText = textView;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        this.lLayer.setLayerAlpha(i);
        // The percentage is progress over 255, truncated: 128 gives 50.19 and shows 50%, and 255
        // shows 100%. The flag z is ignored, so programmatic changes also update the layer.
        this.transparentText.setText(((int) ((i / 255.0f) * 100.0f)) + "%");
    }

}
