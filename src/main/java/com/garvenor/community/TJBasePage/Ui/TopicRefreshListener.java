package com.garvenor.community.TJBasePage.Ui;

import android.widget.ScrollView;

import com.garvenor.community.pulltorefresh.PullToRefreshBase;

/**
 * Pull handler for the topic list.
 */
class TopicRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
    final TopicActivity activity;

    TopicRefreshListener(TopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // When refreshView.q() is true, it refreshes. Otherwise it loads the next page.
        if (refreshView.q()) {
            activity.new RefreshTopicsTask().execute();
        } else {
            activity.new LoadMoreTopicsTask().execute();
        }
    }
}
