/*
 * Restores the saved scale, negated degree and translate to blendView, then reapplies mode; a
 * stored degree of 30 reaches setTransform as -30.
 */
package com.garvenor.tool.module.blend.activity;

class BlendApplyTransformRunnable implements Runnable {
    private final BlendActivity activity;

    BlendApplyTransformRunnable(BlendActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.blendView.setTransform(activity.scale, -activity.degree, activity.translate);
        activity.blendView.setBlendMode(activity.mode);
    }
}
