/*
 * Opens AddGroupActivity from CollectMTActivity under request code 100, which CollectMTActivity's
 * onActivityResult matches to read back the new group name.
 */
package com.garvenor.tool.module.material.activity;

import android.content.Intent;
import android.view.View;

class AddGroupClickListener implements View.OnClickListener
{
	final CollectMTActivity activity;

	AddGroupClickListener(CollectMTActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(View view)
	{
		Intent addGroupIntent = new Intent(this.activity, AddGroupActivity.class);
		this.activity.startActivityForResult(addGroupIntent, 100);
	}
}
