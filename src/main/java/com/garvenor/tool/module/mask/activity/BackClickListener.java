/*
 * Sends a tap on the back button to MaskActivity.onBackPressed, the same path as the system Back
 * key.
 */
package com.garvenor.tool.module.mask.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final MaskActivity activity;

    BackClickListener(MaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
