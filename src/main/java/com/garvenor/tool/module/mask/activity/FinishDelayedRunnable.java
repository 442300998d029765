/*
 * Completes a delayed MaskActivity.finish by calling finishNow, which runs the Activity finish
 * without the override.
 */
package com.garvenor.tool.module.mask.activity;

class FinishDelayedRunnable implements Runnable {
    final MaskActivity activity;

    FinishDelayedRunnable(MaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finishNow();
    }
}
