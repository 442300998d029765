/*
 * Sets mode 9 and applies overlay on blendView; the field keeps the choice for the mode runnables
 * and the mask blend.
 */
package com.garvenor.tool.module.blend.activity;

import android.view.View;

class BlendMenuItem9Listener implements View.OnClickListener {
    private final BlendActivity activity;

    BlendMenuItem9Listener(BlendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mode = 9;
        activity.blendView.applyOverlay();
    }
}
