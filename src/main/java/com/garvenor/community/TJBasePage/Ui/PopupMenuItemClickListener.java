/*
 * Handles the menu of a comment in CommenActivity. Delete opens a confirmation dialog whose
 * positive button runs DeleteConfirmListener in comment mode. Report opens ReportActivity with the
 * comment's ids and text, read from the activity. Every item returns true.
 */
package com.garvenor.community.TJBasePage.Ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.garvenor.community.R;

/**
 * The menu of a tapped comment: delete it (after a confirmation), or report it.
 */
class PopupMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    final CommenActivity activity;
    final int position;

    PopupMenuItemClickListener(CommenActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.delete:
                // Passing true makes the confirmation call requestDeleteReply; the negative button
                // has no listener and only closes the dialog.
                new AlertDialog.Builder(activity).setMessage("确定删除？")
                        .setPositiveButton("确定", new DeleteConfirmListener(activity, true))
                        .setNegativeButton("取消", null).show();
                break;
            case R.id.report:
                Intent intent = new Intent(activity, ReportActivity.class);
                intent.putExtra("topicID", activity.topicId);
                intent.putExtra("themeID", activity.themeId);
                intent.putExtra("topicName", activity.topicName);
                intent.putExtra("postID", activity.commentId);
                intent.putExtra("replyerID", activity.replyId);
                intent.putExtra("Text", activity.text);
                // Position 2 goes with the comment's postID and replyerID, while the theme's own
                // report sends 0.
                intent.putExtra("position", 2);
                activity.startActivity(intent);
                break;
            default:
                break;
        }
        return true;
    }
}
