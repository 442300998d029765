/*
 * Handles the two-item dialog shown for a named group: choice 0 takes the selected items out of
 * their groups and choice 1 deletes them. Both then call reloadGroup to leave select mode and
 * refresh the grid.
 */
package com.garvenor.tool.module.material.activity;

import android.content.DialogInterface;

class MoveDeleteChoiceListener implements DialogInterface.OnClickListener
{
	final DeleteClickListener listener;

	MoveDeleteChoiceListener(DeleteClickListener listener)
	{
		this.listener = listener;
	}

	public void onClick(DialogInterface dialog, int which)
	{
		switch (which) {
		case 0:
			this.listener.activity.myMTManager.removeMyMtsFromGroups(this.listener.activity.selectedMyMTs);
			this.listener.activity.reloadGroup();
			break;
		case 1:
			this.listener.activity.myMTManager.removeMyMts(this.listener.activity.selectedMyMTs);
			this.listener.activity.reloadGroup();
		}
	}
}
