/*
 * Closes the signature editor on click without sending the typed text.
 */
package com.garvenor.community.TJMinePage.Ui;

import android.view.View;

class ModifySignatureCloseClickListener implements View.OnClickListener {
	final ModifySignatureActivity activity;

	ModifySignatureCloseClickListener(ModifySignatureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
