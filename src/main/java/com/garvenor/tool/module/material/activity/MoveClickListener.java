/*
 * Handles MyMTActivity's move button according to moveMode, which updateBottomBar sets. Mode 0
 * opens MoveMTActivity with userId and the selected items so the user can pick a target group.
 * Mode 1 opens MoveMTInActivity with userId and the current group name so items can be added into
 * that group. Both use request code 100, which MyMTActivity answers by reloading the group.
 */
package com.garvenor.tool.module.material.activity;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

class MoveClickListener implements View.OnClickListener
{
	final MyMTActivity activity;

	MoveClickListener(MyMTActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(View view)
    {
      switch (MoveClickListener.this.activity.moveMode) {
    	case 0:
        Intent intent = new Intent(MoveClickListener.this.activity, MoveMTActivity.class);
        intent.putExtra("userId", MoveClickListener.this.activity.userId);
        // The cast relies on selectedMyMTs being the ArrayList created in MyMTActivity's
        // constructor.
        intent.putParcelableArrayListExtra("moveMyMTs", (ArrayList)MoveClickListener.this.activity.selectedMyMTs);
        MoveClickListener.this.activity.startActivityForResult(intent, 100);
        break;
      case 1:
        Intent intentin = new Intent(MoveClickListener.this.activity, MoveMTInActivity.class);
        intentin.putExtra("userId", MoveClickListener.this.activity.userId);
        intentin.putExtra("groupName", MoveClickListener.this.activity.groupName);
        MoveClickListener.this.activity.startActivityForResult(intentin, 100);
        break;
      default:
        break;
      }
    }
}
