package com.garvenor.community.TJMinePage.Ui;

import android.view.View;
import android.widget.Toast;

/**
 * Checks the name before upload. It must have at least 4 characters and not be all digits. An
 * empty name is rejected with its own message.
 */
class ModifyNameSaveClickListener implements View.OnClickListener {
	final ModifyNameActivity activity;

	ModifyNameSaveClickListener(ModifyNameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (activity.nameEdit.getText().toString().equals("")) {
			Toast.makeText(activity, "名字不能为空！", Toast.LENGTH_SHORT).show();
		} else if (activity.nameEdit.getText().length() < 4) {
			Toast.makeText(activity, "名字不能小于4个字！", Toast.LENGTH_SHORT).show();
		} else if (ModifyNameActivity.isDigitsOnly(activity.nameEdit.getText().toString())) {
			Toast.makeText(activity, "名字不能全部为数字！", Toast.LENGTH_SHORT).show();
		} else {
			activity.uploadName();
		}
	}
}
