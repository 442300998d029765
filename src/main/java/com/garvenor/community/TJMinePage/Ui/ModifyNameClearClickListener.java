package com.garvenor.community.TJMinePage.Ui;

import android.view.View;

/**
 * Clears the name field. Nothing is sent until the user saves.
 */
class ModifyNameClearClickListener implements View.OnClickListener {
	final ModifyNameActivity activity;

	ModifyNameClearClickListener(ModifyNameActivity paramModifyNameActivity) {
		activity = paramModifyNameActivity;
	}

	@Override
	public void onClick(View paramView) {
		activity.nameEdit.setText("");
	}
}
