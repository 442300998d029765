/*
 * Tracks touches on TopicActivity's scroll view to switch between the moving header and the fixed
 * top bar. Every event measures the header's top and the top bar's bottom again. On a move it
 * compares the scroll offset with their difference, and on release it posts to the activity's
 * handler so that ScrollCheckHandler keeps checking while the view settles. Returning false lets
 * the scroll view handle the touch itself.
 */
package com.garvenor.community.TJBasePage.Ui;

import android.view.MotionEvent;
import android.view.View;

class TopicTouchListener implements View.OnTouchListener {
    final TopicActivity activity;

    TopicTouchListener(TopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.moveLayoutTop = activity.moveLayout.getTop();
        activity.topBarBottom = activity.topRelativeLayout.getBottom();
        // scrollThreshold holds the same difference the checks below compute again; a top of 300
        // and a bar bottom of 80 give 220.
        activity.scrollThreshold = activity.moveLayoutTop - activity.topBarBottom;

        switch(event.getAction()) {
            case MotionEvent.ACTION_MOVE: {
                // enabledFlag makes only the first move after each release record the start
                // offset, and ACTION_UP sets the flag back.
                if(activity.enabledFlag) {
                    activity.unusedOffsetC = v.getScrollY();
                    activity.enabledFlag = false;
                }

                activity.scrollY = v.getScrollY();
                if(activity.scrollY >= (activity.moveLayoutTop - activity.topBarBottom)) {
                    activity.titleColorDone = true;
                    activity.moveLayout.setVisibility(View.INVISIBLE);
                    activity.topLayout.setVisibility(View.VISIBLE);
                } else if(activity.scrollY < (activity.moveLayoutTop - activity.topBarBottom)) {
                    activity.titleColorDone = false;
                    activity.topLayout.setVisibility(View.INVISIBLE);
                    activity.moveLayout.setVisibility(View.VISIBLE);
                }
                break;
            } case MotionEvent.ACTION_UP: {
                activity.unusedOffsetD = v.getScrollY();
                activity.enabledFlag = true;
                activity.handler.sendMessageDelayed(activity.handler.obtainMessage(), 5L);
                break;
            }
            default: {
                break;
            }
        }
        activity.updateTitleAlpha();
        return false;
    }
}
