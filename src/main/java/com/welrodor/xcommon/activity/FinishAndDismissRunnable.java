/*
 * Posted by TJActivity.dismissDialogAfterDelay, it sets RESULT_OK with the current TJBitmap's Info
 * and finishes the activity. It then posts a DismissDialogRunnable so the progress dialog is
 * closed on the UI thread.
 */
package com.welrodor.xcommon.activity;

import android.app.ProgressDialog;
import android.content.Intent;

class FinishAndDismissRunnable implements Runnable {

    final TJActivity activity;
    final ProgressDialog dialog;

    FinishAndDismissRunnable(TJActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        Intent resultIntent = new Intent();
        // If there is no TJBitmap, the result intent is still sent, but without an "info" extra.
        if (activity.tjBitmap != null) {
            resultIntent.putExtra("info", activity.tjBitmap.getInfo());
        }

        activity.setResult(TJActivity.RESULT_OK, resultIntent);
        activity.finish();
        activity.runOnUiThread(new DismissDialogRunnable(this));
    }
}
