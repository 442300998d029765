package com.garvenor.community.TJBasePage.Ui;

import android.content.DialogInterface;

/**
 * The confirmation of a delete: the post, or the comment picked last.
 */
class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final CommenActivity activity;
    final boolean comment;

    DeleteConfirmListener(CommenActivity activity, boolean comment) {
        this.activity = activity;
        this.comment = comment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (comment) {
            activity.requestDeleteReply();
        } else {
            activity.requestDeletePost();
        }
    }
}
