/*
 * Runs 300 ms after each matte view rebuild and sets the new view's clear-brush flag from
 * eraseMode: true for 0, false for any other value.
 */
package com.garvenor.tool.module.mask.activity;

class ClearBrushTask implements Runnable {
    final MaskActivity activity;

    ClearBrushTask(MaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.eraseMode == 0) {
            activity.matteView.setClearBrushFlag(true);
        } else {
            activity.matteView.setClearBrushFlag(false);
        }
    }
}
