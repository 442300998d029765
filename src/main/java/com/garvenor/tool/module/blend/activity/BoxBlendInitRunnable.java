/*
 * Calls the activity's superFinish when run, wrapping that call as a Runnable for code that takes
 * one.
 */
package com.garvenor.tool.module.blend.activity;

class BoxBlendInitRunnable implements Runnable {
    private final BoxBlendActivity activity;

    BoxBlendInitRunnable(BoxBlendActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.superFinish();
    }
}
