/*
 * Dismisses the progress dialog held by the FinishAndDismissRunnable that created it; that
 * runnable posts it to the UI thread.
 */
package com.welrodor.xcommon.activity;

class DismissDialogRunnable implements Runnable {

    final FinishAndDismissRunnable parent;

    DismissDialogRunnable(FinishAndDismissRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.dialog.dismiss();
    }
}
