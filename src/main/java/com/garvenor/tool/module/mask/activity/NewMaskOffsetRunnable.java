package com.garvenor.tool.module.mask.activity;

/**
 * When run, copies the bottom view's current y position into the activity's bottomY field.
 */
class NewMaskOffsetRunnable implements Runnable {

    final NewMaskActivity activity;

    NewMaskOffsetRunnable(NewMaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.bottomY = this.activity.bottomView.getY();
    }
}
