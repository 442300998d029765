package com.garvenor.community.TJMinePage.Ui;

import android.view.View;

/**
 * Closes the signature screen without uploading and without setting a result.
 */
class ModifySignatureCloseClickListener implements View.OnClickListener {
	final ModifySignatureActivity activity;

	ModifySignatureCloseClickListener(ModifySignatureActivity paramModifySignatureActivity) {
		activity = paramModifySignatureActivity;
	}

	@Override
	public void onClick(View paramView) {
		activity.finish();
	}
}
