/*
 * Restores saved scale, negated degree and translate to blendView, then reapplies blendIndex; a
 * saved degree of 45 is passed as -45.
 */
package com.garvenor.tool.module.blend.activity;

class BoxBlendApplyTransformRunnable implements Runnable {
    private final BoxBlendActivity activity;

    BoxBlendApplyTransformRunnable(BoxBlendActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.blendView.setTransform(activity.scale, -activity.degree, activity.translate);
        activity.blendView.setBlendMode(activity.blendIndex);
    }
}
