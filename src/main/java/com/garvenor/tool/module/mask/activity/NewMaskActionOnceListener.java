/*
 * Makes the tapped view unclickable before asking the activity to save and finish, so a repeated
 * tap cannot run it twice.
 */
package com.garvenor.tool.module.mask.activity;

import android.view.View;

class NewMaskActionOnceListener implements View.OnClickListener {

    final NewMaskActivity activity;

    NewMaskActionOnceListener(NewMaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        v.setClickable(false);
        this.activity.saveAndFinish();
    }
}
