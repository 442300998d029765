/*
 * Handles the one-item dialog from DeleteClickListener: choice 0 deletes the selected items
 * through MyMtManager, then reloadGroup leaves select mode and reloads the grid.
 */
package com.garvenor.tool.module.material.activity;

import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener
{
	final DeleteClickListener listener;

	DeleteConfirmListener(DeleteClickListener listener)
	{
		this.listener = listener;
	}

	public void onClick(DialogInterface dialog, int which)
	{
		switch (which) {
		case 0:
			this.listener.activity.myMTManager.removeMyMts(this.listener.activity.selectedMyMTs);
			this.listener.activity.reloadGroup();
		}
	}
}
