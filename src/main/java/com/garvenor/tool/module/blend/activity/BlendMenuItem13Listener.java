/*
 * Sets mode 13 and applies linear light on blendView; the field keeps the choice for the mode
 * runnables and the mask blend.
 */
package com.garvenor.tool.module.blend.activity;

import android.view.View;

class BlendMenuItem13Listener implements View.OnClickListener {
    private final BlendActivity activity;

    BlendMenuItem13Listener(BlendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mode = 13;
        activity.blendView.applyLinearLight();
    }
}
