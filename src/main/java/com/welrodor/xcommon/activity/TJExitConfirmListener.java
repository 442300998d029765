/*
 * Click listener for TJActivity's back-press confirmation; it ignores which button was pressed and
 * finishes the activity without setting a result.
 */
package com.welrodor.xcommon.activity;

import android.content.DialogInterface;

class TJExitConfirmListener implements DialogInterface.OnClickListener {
    final TJActivity activity;

    TJExitConfirmListener(TJActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
