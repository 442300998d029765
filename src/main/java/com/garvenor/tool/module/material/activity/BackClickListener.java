/*
 * Closes AddGroupActivity without calling setResult, so the caller does not receive RESULT_OK and
 * adds no group.
 */
package com.garvenor.tool.module.material.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener
{
	final AddGroupActivity activity;

	BackClickListener(AddGroupActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(View view)
	{
		this.activity.finish();
	}
}
