/*
 * Stores the bottom bar's current y in MaskActivity.bottomY, the resting position both slide
 * animations are measured from.
 */
package com.garvenor.tool.module.mask.activity;

class CaptureBottomYRunnable implements Runnable {
    final MaskActivity activity;

    CaptureBottomYRunnable(MaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.bottomY = activity.bottomView.getY();
    }
}
