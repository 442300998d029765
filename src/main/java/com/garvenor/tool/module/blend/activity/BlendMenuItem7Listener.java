/*
 * Sets mode 7 and applies color dodge on blendView; the field keeps the choice for the mode
 * runnables and the mask blend.
 */
package com.garvenor.tool.module.blend.activity;

import android.view.View;

class BlendMenuItem7Listener implements View.OnClickListener {
    private final BlendActivity activity;

    BlendMenuItem7Listener(BlendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mode = 7;
        activity.blendView.applyColorDodge();
    }
}
