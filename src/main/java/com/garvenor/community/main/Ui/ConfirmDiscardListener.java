/*
 * Positive button of the discard-image dialog: it opens the tool main screen without saving the
 * bitmap, then closes the dialog.
 */
package com.garvenor.community.main.Ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.welrodor.xcommon.utils.invoke.ActivityClassUtil;

class ConfirmDiscardListener implements DialogInterface.OnClickListener {
    final SaveImageClickListener parent;

    ConfirmDiscardListener(SaveImageClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(parent.activity,
                ActivityClassUtil.getToolMainActivity());
        // The target activity class comes from ActivityClassUtil, not from a direct class
        // reference.
        parent.activity.startActivity(intent);
        dialog.dismiss();
    }
}
