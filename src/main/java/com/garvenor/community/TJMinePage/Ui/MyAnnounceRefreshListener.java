package com.garvenor.community.TJMinePage.Ui;

import android.widget.ScrollView;

import com.garvenor.community.pulltorefresh.PullToRefreshBase;

class MyAnnounceRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
	final MyAnnounceActivity activity;

	MyAnnounceRefreshListener(MyAnnounceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
		// The pull direction picks RefreshTask or LoadMoreTask. A new instance is made each time,
		// since an AsyncTask can run only once.
		if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START)
			activity.new RefreshTask().execute(new Void[0]);
		else
			activity.new LoadMoreTask().execute(new Void[0]);
	}
}
