/*
 * Sets mode 16 and applies exclusion on blendView; the field keeps the choice for the mode
 * runnables and the mask blend.
 */
package com.garvenor.tool.module.blend.activity;

import android.view.View;

class BlendMenuItem16Listener implements View.OnClickListener {
    private final BlendActivity activity;

    BlendMenuItem16Listener(BlendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mode = 16;
        activity.blendView.applyExclusion();
    }
}
