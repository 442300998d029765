/*
 * Touch listener that returns true for every event. The view's touches are consumed here and go no
 * further.
 */
package com.garvenor.tool.module.layer.activity;

import android.view.MotionEvent;
import android.view.View;

class NoOpTouchListener implements View.OnTouchListener {
    final LayerActivity self;

    NoOpTouchListener(LayerActivity layerActivity) {
        this.self = layerActivity;
    }

    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
