/*
 * Scrolls rotateScale to 45 pixels per scaleStep, so step 3 lands at x 135, then clears
 * firstResume and stores bottomBar's current Y in bottomTop.
 */
package com.garvenor.tool.module.crop.activity;

class CropScrollTask implements Runnable {
    final CropActivity activity;

    CropScrollTask(CropActivity cropActivity) {
        this.activity = cropActivity;
    }

    @Override
    public void run() {
        activity.rotateScale.scrollTo(activity.scaleStep * 45, 0);
        activity.firstResume = false;
        activity.bottomTop = activity.bottomBar.getY();
    }
}
