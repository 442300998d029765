/*
 * Makes the tapped view unclickable before asking the activity to save and finish, so a second tap
 * cannot run it again.
 */
package com.garvenor.tool.module.mask.activity;

import android.view.View;

class MaskActionOnceListener implements View.OnClickListener {

    final MaskActivity activity;

    MaskActionOnceListener(MaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        v.setClickable(false);
        this.activity.saveAndFinish();
    }
}
