package com.garvenor.community.TJMinePage.Ui;

import android.widget.ScrollView;

import com.garvenor.community.pulltorefresh.PullToRefreshBase;

class MyAnnounceRefreshListener implements com.garvenor.community.pulltorefresh.PullToRefreshBase.e_2<ScrollView> {
	final MyAnnounceActivity activity;

	MyAnnounceRefreshListener(MyAnnounceActivity paramMyAnnounceActivity) {
		this.activity = paramMyAnnounceActivity;
	}

	@Override
	public void a(PullToRefreshBase<ScrollView> paramPullToRefreshBase) {
		// The result of q() picks RefreshTask or LoadMoreTask. A new instance is made each time,
		// since an AsyncTask can run only once.
		if (paramPullToRefreshBase.q())
			activity.new RefreshTask().execute(new Void[0]);
		else
			activity.new LoadMoreTask().execute(new Void[0]);
	}
}
