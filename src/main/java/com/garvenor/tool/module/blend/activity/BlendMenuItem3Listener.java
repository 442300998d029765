/*
 * Sets mode 3 and applies multiply on blendView; the field keeps the choice for the mode runnables
 * and the mask blend.
 */
package com.garvenor.tool.module.blend.activity;

import android.view.View;

class BlendMenuItem3Listener implements View.OnClickListener {
    private final BlendActivity activity;

    BlendMenuItem3Listener(BlendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mode = 3;
        activity.blendView.applyMultiply();
    }
}
