/*
 * Polls TopicActivity's scroll view once a touch ends. Each message reads scrollY and posts a
 * further message 5 ms later for as long as the value keeps changing. Once scrollY reaches the
 * threshold it swaps the moving header for the fixed top bar, and it swaps them back below it.
 */
package com.garvenor.community.TJBasePage.Ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ScrollCheckHandler extends Handler {
    final TopicActivity activity;

    ScrollCheckHandler(TopicActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        int i = activity.scrollView.getScrollY();
        // keep polling while the scroll view is still moving
        if (activity.lastScrollY != i) {
            activity.lastScrollY = i;
            activity.handler.sendMessageDelayed(activity.handler.obtainMessage(), 5L);
        }

        activity.scrollY = i;
        // The threshold is moveLayoutTop minus topBarBottom as stored on the activity; 300 and 80
        // swap the bars at scrollY 220.
        if (activity.scrollY >= (activity.moveLayoutTop - activity.topBarBottom)) {
            activity.titleColorDone = true;
            activity.moveLayout.setVisibility(View.INVISIBLE);
            activity.topLayout.setVisibility(View.VISIBLE);
        } else if (activity.scrollY < (activity.moveLayoutTop - activity.topBarBottom)) {
            activity.titleColorDone = false;
            activity.topLayout.setVisibility(View.INVISIBLE);
            activity.moveLayout.setVisibility(View.VISIBLE);
        }
        activity.updateTitleAlpha();
    }
}
