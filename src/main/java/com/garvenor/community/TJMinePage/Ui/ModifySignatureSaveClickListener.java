/*
 * Starts the signature upload on click; unlike the name editor's save, it checks nothing first.
 */
package com.garvenor.community.TJMinePage.Ui;

import android.view.View;

class ModifySignatureSaveClickListener implements View.OnClickListener {
	final ModifySignatureActivity activity;

	ModifySignatureSaveClickListener(ModifySignatureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.uploadSignature();
	}
}
