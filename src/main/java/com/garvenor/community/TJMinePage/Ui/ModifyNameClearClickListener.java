/*
 * Empties the name field on click; nothing is checked or sent to the server.
 */
package com.garvenor.community.TJMinePage.Ui;

import android.view.View;

class ModifyNameClearClickListener implements View.OnClickListener {
	final ModifyNameActivity activity;

	ModifyNameClearClickListener(ModifyNameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.nameEdit.setText("");
	}
}
