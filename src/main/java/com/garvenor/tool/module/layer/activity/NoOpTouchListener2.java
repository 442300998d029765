/*
 * Touch listener that consumes every touch on its view by returning true. No part of the event is
 * examined.
 */
package com.garvenor.tool.module.layer.activity;

import android.view.MotionEvent;
import android.view.View;

class NoOpTouchListener2 implements View.OnTouchListener {
    final LayerActivity self;

    NoOpTouchListener2(LayerActivity layerActivity) {
        this.self = layerActivity;
    }

    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
