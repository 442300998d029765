/*
 * Calls the activity's superFinish when run, wrapping that call as a Runnable for code that takes
 * one.
 */
package com.garvenor.tool.module.blend.activity;

class BlendInitRunnable implements Runnable {
    private final BlendActivity activity;

    BlendInitRunnable(BlendActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.superFinish();
    }
}
