/*
 * Sets mode 1 and applies darken on blendView; the field keeps the choice for the mode runnables
 * and the mask blend.
 */
package com.garvenor.tool.module.blend.activity;

import android.view.View;

class BlendMenuItem1Listener implements View.OnClickListener {
    private final BlendActivity activity;

    BlendMenuItem1Listener(BlendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mode = 1;
        activity.blendView.applyDarken();
    }
}
