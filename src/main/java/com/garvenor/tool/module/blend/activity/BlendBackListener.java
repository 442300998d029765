/*
 * Routes a click on its view to the activity's onBackPressed, so the on-screen back control takes
 * the same path as the system back key.
 */
package com.garvenor.tool.module.blend.activity;

import android.view.View;

class BlendBackListener implements View.OnClickListener {
    private final BlendActivity activity;

    BlendBackListener(BlendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
