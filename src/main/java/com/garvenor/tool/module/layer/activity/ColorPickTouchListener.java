/*
 * Touch handler for a horizontal color strip. It maps the touch's screen x to one of the
 * equal-width palette cells and sets that color on the text layer.
 */
package com.garvenor.tool.module.layer.activity;

import android.graphics.Color;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.garvenor.tool.module.layer.view.layer.TextLayerView;
import com.welrodor.xcommon.ColorPalette;

class ColorPickTouchListener implements View.OnTouchListener {
    final LayerActivity self;
    final TextLayerView tLayer;

    ColorPickTouchListener(LayerActivity layerActivity, TextLayerView textLayerView) {
        this.self = layerActivity;
        this.tLayer = textLayerView;
    }

    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View view, MotionEvent motionEvent) {
        int[] iArr = new int[2];
        view.getLocationOnScreen(iArr);
        RectF rectF = new RectF(iArr[0], iArr[1], iArr[0] + view.getWidth(), iArr[1] + view.getHeight());
        float rawX = motionEvent.getRawX();
        if (rectF.contains(rawX, motionEvent.getRawY())) {
            // the strip is split into equal cells, one per palette color
            int ceil = (int) Math.ceil((rawX - iArr[0]) / (view.getWidth() / ColorPalette.COLORS.length));
            // Example: a width of 300 with 10 colors gives 30px cells after integer division. An
            // offset of 45 gives ceil(1.5)=2, so COLORS[1] is used. An offset of 0 gives 0, which
            // is rejected.
            if (ceil >= 1 && ceil <= ColorPalette.COLORS.length) {
                this.tLayer.setTextColor(Color.parseColor(ColorPalette.COLORS[ceil - 1]));
            }
        }
        // Returning true consumes every event, so drags keep updating the color.
        return true;
    }
}
