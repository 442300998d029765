/*
 * Click listener for BaseActivity's exit confirmation; it ignores which button was pressed and
 * always finishes the activity.
 */
package com.welrodor.xcommon.activity;

import android.content.DialogInterface;

class ExitConfirmListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;

    ExitConfirmListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
