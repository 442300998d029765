/*
 * Sets mode 5 and applies linear burn on blendView; the field keeps the choice for the mode
 * runnables and the mask blend.
 */
package com.garvenor.tool.module.blend.activity;

import android.view.View;

class BlendMenuItem5Listener implements View.OnClickListener {
    private final BlendActivity activity;

    BlendMenuItem5Listener(BlendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mode = 5;
        activity.blendView.applyLinearBurn();
    }
}
