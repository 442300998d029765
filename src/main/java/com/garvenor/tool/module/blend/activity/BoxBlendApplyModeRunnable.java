/*
 * Pushes the activity's blendIndex into blendView's setBlendMode when run, matching the view to
 * the last menu choice.
 */
package com.garvenor.tool.module.blend.activity;

class BoxBlendApplyModeRunnable implements Runnable {
    private final BoxBlendActivity activity;

    BoxBlendApplyModeRunnable(BoxBlendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.blendView.setBlendMode(activity.blendIndex);
    }
}
