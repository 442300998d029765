/*
 * Sends the back button in CollectMTActivity through onBackPressed, so it acts like the system
 * back key.
 */
package com.garvenor.tool.module.material.activity;

import android.view.View;

class CollectBackClickListener implements View.OnClickListener
{
	final CollectMTActivity activity;

	CollectBackClickListener(CollectMTActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(View view)
	{
		this.activity.onBackPressed();
	}
}
