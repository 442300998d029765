/*
 * Negative button of the discard-image dialog; it only closes the dialog and leaves the share
 * screen open.
 */
package com.garvenor.community.main.Ui;

import android.content.DialogInterface;

class CancelDiscardListener implements DialogInterface.OnClickListener {
    final SaveImageClickListener parent;

    CancelDiscardListener(SaveImageClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
