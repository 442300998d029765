package com.garvenor.tool.module.mask.activity;

/**
 * Brings the matte brush back in line with the stored eraseMode: 0 turns the clear-brush flag on,
 * and any other value turns it off.
 */
class NewMaskModeRunnable implements Runnable {

    final NewMaskActivity activity;

    NewMaskModeRunnable(NewMaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (this.activity.eraseMode == 0) {
            this.activity.matteView.setClearBrushFlag(true);
        } else {
            this.activity.matteView.setClearBrushFlag(false);
        }
    }
}
