/*
 * Returns the typed group name to AddGroupActivity's caller with RESULT_OK and closes the screen;
 * a blank name keeps it open and shows a toast.
 */
package com.garvenor.tool.module.material.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class DoneClickListener implements View.OnClickListener
{
	final AddGroupActivity activity;

	DoneClickListener(AddGroupActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(View view)
	{
		Intent intent = new Intent();
		String groupName = this.activity.groupNameEditText.getText()
				.toString().trim();

		// A name made only of spaces is rejected, while "a b" passes with its inner space kept.
		if (!"".equals(groupName.replace(" ", ""))) {
			intent.putExtra("groupName", groupName);
			this.activity.setResult(Activity.RESULT_OK, intent);
			this.activity.finish();
		} else {
			// 0 is the value of Toast.LENGTH_SHORT.
			Toast.makeText(this.activity, "请输入分组名", 0).show();
		}
	}
}
