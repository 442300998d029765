/*
 * Sets mode 12 and applies vivid light on blendView; the field keeps the choice for the mode
 * runnables and the mask blend.
 */
package com.garvenor.tool.module.blend.activity;

import android.view.View;

class BlendMenuItem12Listener implements View.OnClickListener {
    private final BlendActivity activity;

    BlendMenuItem12Listener(BlendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mode = 12;
        activity.blendView.applyVividLight();
    }
}
