package com.garvenor.community.TJMinePage.Ui;

import android.view.View;

/**
 * Closes the announcement list screen. No result is set.
 */
class MyAnnounceCloseClickListener implements View.OnClickListener {
	final MyAnnounceActivity activity;

	MyAnnounceCloseClickListener(MyAnnounceActivity paramMyAnnounceActivity) {
		this.activity = paramMyAnnounceActivity;
	}

	@Override
	public void onClick(View paramView) {
		activity.finish();
	}
}
