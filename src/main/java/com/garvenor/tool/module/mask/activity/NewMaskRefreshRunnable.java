/*
 * When run, calls the activity's finishNow. It holds no state besides the activity reference.
 */
package com.garvenor.tool.module.mask.activity;

class NewMaskRefreshRunnable implements Runnable {

    final NewMaskActivity activity;

    NewMaskRefreshRunnable(NewMaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.finishNow();
    }
}
