/*
 * Built for one row of the font list. On click, it marks that position selected in the adapter and
 * applies the row's typeface to the current text layer.
 */
package com.garvenor.tool.module.layer.activity;

import android.view.View;

import com.garvenor.tool.module.layer.view.layer.TextLayerView;

class TypefaceClickListener implements View.OnClickListener {
    /**
     * Adapter that owns the font list and the selection; the activity is also reached through it.
     */
    final LayerActivity.FontAdapter holder;
    final int position;

    TypefaceClickListener(LayerActivity.FontAdapter fontAdapter, int position) {
        this.holder = fontAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // position is fixed when the listener is built; the current layer must be a TextLayerView,
        // or the cast that follows throws.
        this.holder.setSelectedPosition(this.position);
        ((TextLayerView) this.holder.activity.layerLayout.getCurLayer()).setTextTypeface(this.holder.fontList.get(this.position).typeface);
    }
}
