/*
 * Back button handler for the perspective screen; it calls onBackPressed, so it behaves like the
 * system back key.
 */
package com.garvenor.tool.module.perspective.activity;

import android.view.View;

class PerspectiveBackClickListener implements View.OnClickListener {
    final PerspectiveActivity activity;
    PerspectiveBackClickListener(PerspectiveActivity activity) {
        this.activity= activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
