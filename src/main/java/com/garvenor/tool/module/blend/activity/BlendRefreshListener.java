/*
 * Disables the activity's buttons, then asks it to rerun applyBlend; this order locks the controls
 * before the work starts.
 */
package com.garvenor.tool.module.blend.activity;

import android.view.View;

class BlendRefreshListener implements View.OnClickListener {
    private final BlendActivity activity;

    BlendRefreshListener(BlendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.disableButtons();
        activity.applyBlend();
    }
}
