package com.garvenor.community.TJMinePage.Ui;

import android.view.View;

/**
 * Closes the name screen without uploading. No result code is set.
 */
class ModifyNameCloseClickListener implements View.OnClickListener {
	final ModifyNameActivity activity;

	ModifyNameCloseClickListener(ModifyNameActivity paramModifyNameActivity) {
		activity = paramModifyNameActivity;
	}

	@Override
	public void onClick(View paramView) {
		activity.finish();
	}
}
