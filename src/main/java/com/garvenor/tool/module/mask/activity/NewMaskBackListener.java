/*
 * Routes a tap through the activity's onBackPressed, so the view acts like the system back key.
 */
package com.garvenor.tool.module.mask.activity;

import android.view.View;

class NewMaskBackListener implements View.OnClickListener {

    final NewMaskActivity activity;

    NewMaskBackListener(NewMaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}
