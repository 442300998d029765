/*
 * Hands touch events to the layer layout's handleTouch. It returns false, so the touched view
 * still gets the event in its own onTouchEvent afterwards.
 */
package com.garvenor.tool.module.layer.view.layer;

import android.view.MotionEvent;
import android.view.View;

class LayerLayoutTouchListener implements View.OnTouchListener {

    final LayerLayout layerLayout;

    LayerLayoutTouchListener(LayerLayout layerLayout) {
        this.layerLayout = layerLayout;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        layerLayout.handleTouch(v, event);
        return false;
    }
}
