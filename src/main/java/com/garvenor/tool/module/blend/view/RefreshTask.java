/*
 * Timer task that asks the blend view for one refresh whenever the timer fires.
 */
package com.garvenor.tool.module.blend.view;

import java.util.TimerTask;

class RefreshTask extends TimerTask {
    final BlendView view;

    RefreshTask(BlendView view) {
        this.view = view;
    }

    @Override
    public void run() {
       view.refreshShowImage();
    }
}
