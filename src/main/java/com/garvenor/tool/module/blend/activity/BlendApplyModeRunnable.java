/*
 * Pushes the activity's current mode into blendView's setBlendMode when run, bringing the view
 * back in step with that field.
 */
package com.garvenor.tool.module.blend.activity;

class BlendApplyModeRunnable implements Runnable {
    private final BlendActivity activity;

    BlendApplyModeRunnable(BlendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.blendView.setBlendMode(activity.mode);
    }
}
