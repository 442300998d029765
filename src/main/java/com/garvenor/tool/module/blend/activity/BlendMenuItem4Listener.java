/*
 * Sets mode 4 and applies color burn on blendView; the field keeps the choice for the mode
 * runnables and the mask blend.
 */
package com.garvenor.tool.module.blend.activity;

import android.view.View;

class BlendMenuItem4Listener implements View.OnClickListener {
    private final BlendActivity activity;

    BlendMenuItem4Listener(BlendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mode = 4;
        activity.blendView.applyColorBurn();
    }
}
