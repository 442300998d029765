/*
 * On click, sets the activity's count to 1 and then starts QQ authorization for binding.
 */
package com.garvenor.community.TJMinePage.Ui;

import android.view.View;

class BindQqClickListener implements View.OnClickListener {
	final BindActivity activity;

	BindQqClickListener(BindActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Set before startOauth, so anything that call triggers already sees 1.
		activity.count = 1;
		activity.startOauth(com.umeng.socialize.bean.SHARE_MEDIA.QQ);
	}
}
