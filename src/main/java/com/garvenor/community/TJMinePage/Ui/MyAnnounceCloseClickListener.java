/*
 * Closes the user's posts list screen on click.
 */
package com.garvenor.community.TJMinePage.Ui;

import android.view.View;

class MyAnnounceCloseClickListener implements View.OnClickListener {
	final MyAnnounceActivity activity;

	MyAnnounceCloseClickListener(MyAnnounceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
