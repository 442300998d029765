/*
 * Back button handler that calls the activity's onBackPressed, so the button acts like the system
 * back key.
 */
package com.garvenor.tool.module.moji;

import android.view.View;

class MojiBackClickListener implements View.OnClickListener {
    final MojiActivity activity;
    MojiBackClickListener(MojiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
