/*
 * A click handler whose onClick does nothing; the stored activity is never read.
 */
package com.garvenor.community.TJMinePage.Ui;

import android.view.View;

class ModifyNameNoOpClickListener implements View.OnClickListener {
	final ModifyNameActivity activity;

	ModifyNameNoOpClickListener(ModifyNameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
	}
}
