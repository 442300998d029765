/*
 * Turns pull gestures on TopicActivity's scroll view into the activity's inner tasks, building and
 * executing a new task object on every pull.
 */
package com.garvenor.community.TJBasePage.Ui;

import android.widget.ScrollView;

import com.garvenor.community.pulltorefresh.PullToRefreshBase;

class TopicRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
    final TopicActivity activity;

    TopicRefreshListener(TopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // When refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START is true, it refreshes. Otherwise it loads the next page.
        if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
            activity.new RefreshTask().execute();
        } else {
            activity.new LoadMoreTask().execute();
        }
    }
}
