/*
 * Sets mode 6 and applies screen on blendView; the field keeps the choice for the mode runnables
 * and the mask blend.
 */
package com.garvenor.tool.module.blend.activity;

import android.view.View;

class BlendMenuItem6Listener implements View.OnClickListener {
    private final BlendActivity activity;

    BlendMenuItem6Listener(BlendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mode = 6;
        activity.blendView.applyScreen();
    }
}
