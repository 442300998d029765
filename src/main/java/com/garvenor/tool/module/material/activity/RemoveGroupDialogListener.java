/*
 * Runs when the remove-group dialog is confirmed: it removes the group named at the stored row
 * position through myMTManager, then refreshes the activity's group list.
 */
package com.garvenor.tool.module.material.activity;

import android.content.DialogInterface;

class RemoveGroupDialogListener implements DialogInterface.OnClickListener {
    final GroupItemLongClickListener owner;
    /**
     * The row position is captured at long-press time, and the group name is looked up only on
     * confirm.
     */
    final int position;

    RemoveGroupDialogListener(GroupItemLongClickListener groupItemLongClickListener, int position) {
        this.owner = groupItemLongClickListener;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        owner.activity.myMTManager.removeGroup(owner.activity.groupAdapter.getGroupName(position));
        owner.activity.refreshGroups();
    }
}
