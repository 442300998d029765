/*
 * Callback for the merge prompt's positive button; it ignores the dialog and button index and
 * calls mergeWithBelow on the activity it reaches through the parent listener.
 */
package com.garvenor.tool.module.layer.activity;

import android.content.DialogInterface;

class MergeLayerConfirmListener implements DialogInterface.OnClickListener {
    final MergeLayerDialogListener parent;

    MergeLayerConfirmListener(MergeLayerDialogListener mergeLayerDialogListener) {
        this.parent = mergeLayerDialogListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.parent.activity.mergeWithBelow();
    }
}
