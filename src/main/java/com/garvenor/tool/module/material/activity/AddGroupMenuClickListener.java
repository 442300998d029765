/*
 * Handles the add-group entry of the popup built by MoreMenuClickListener: it closes the popup,
 * then starts AddGroupActivity from the owning activity for a result.
 */
package com.garvenor.tool.module.material.activity;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

class AddGroupMenuClickListener implements View.OnClickListener {
    final MoreMenuClickListener owner;
    final PopupWindow window;

    AddGroupMenuClickListener(MoreMenuClickListener moreMenuClickListener, PopupWindow popupWindow) {
        this.owner = moreMenuClickListener;
        this.window = popupWindow;
    }

    @Override
    public void onClick(View view) {
        window.dismiss();
        Intent intent = new Intent(owner.activity, AddGroupActivity.class);
        // The owning activity gets this return under request code 100.
        owner.activity.startActivityForResult(intent, 100);
    }
}
