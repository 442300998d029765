/*
 * Closes the name editor on click without sending the typed name.
 */
package com.garvenor.community.TJMinePage.Ui;

import android.view.View;

class ModifyNameCloseClickListener implements View.OnClickListener {
	final ModifyNameActivity activity;

	ModifyNameCloseClickListener(ModifyNameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
