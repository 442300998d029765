/*
 * Handles the popup menu on a post in CommenActivity. Delete looks up the post's local row to fill
 * fileUrl, then opens the operation dialog with a role when the current user wrote the theme or
 * the post. Report opens ReportActivity with the post's details, back opens TopicActivity for the
 * topic, and cancel does nothing.
 */
package com.garvenor.community.TJBasePage.Ui;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.garvenor.community.R;
import com.garvenor.community.TJBasePage.Utils.LocalDatabaseHelper;
import com.garvenor.community.TJBasePage.model.ThemeInfo;
import com.garvenor.community.TJUtils.UserSession;

import java.util.List;

class ThemeMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

    ThemeMenuItemClickListener(CommenActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        Intent intent;
        switch (item.getItemId()) {
            case R.id.delete:
                // A new helper is created on each delete tap and stored on the activity.
                activity.localDatabaseHelper = new LocalDatabaseHelper(activity);
                // Each id goes through Integer.valueOf before it is joined into the SQL text, so a
                // non-numeric id throws NumberFormatException before the query runs.
                String socialSql = "Select * from tbl_themeSql where socialID =" + Integer.valueOf(activity.topicId) + " and themeID = " + Integer.valueOf(activity.themeId) + " and commentID = " + Integer.valueOf(activity.commentId);
                List<ThemeInfo> supports = activity.localDatabaseHelper.queryThemes(socialSql);
                System.out.println("supports1 = " + supports);
                // The post's row is there once the replies listed it (not when opened from the
                // Mine pages). fileUrl is set only when the URL contains "sh" and
                // keeps its leading "/", so "x/sh/1.jpg" gives "/1.jpg".
                if (!supports.isEmpty() && supports.get(0).contentImageUrl.contains("sh")) {
                    activity.fileUrl = supports.get(0).contentImageUrl.substring(supports.get(0).contentImageUrl.lastIndexOf("/"), supports.get(0).contentImageUrl.length());
                }
                // The helper is closed right after the lookup; the role check below uses only
                // fields already on the activity.
                activity.localDatabaseHelper.close();

                System.out.println("themeAuthorID = " + activity.themeAuthorId);
                System.out.println("postAuthorID = " + activity.postAuthorId);
                System.out.println("Constants.userID = " + UserSession.userId);
                // The theme author is checked first and gets role "3", even if they also
                // wrote the post. A post author alone gets "2", and anyone else gets no dialog.
                if(activity.themeAuthorId.equals(UserSession.userId)){
                    activity.role = "3";
                    activity.showOperationDialog();
                }

                else if (activity.postAuthorId.equals(UserSession.userId)){
                    activity.role = "2";
                    activity.showOperationDialog();
                }
                break;


            // Report has no role check, so any user can open ReportActivity for this post with its
            // ids, file, text and author details.
            case R.id.report:
                intent = new Intent();
                intent.setClass(activity, ReportActivity.class);
                intent.putExtra("topicID", activity.topicId);
                intent.putExtra("themeID", activity.themeId);
                intent.putExtra("topicName", activity.topicName);
                intent.putExtra("postID", activity.commentId);
                intent.putExtra("File",activity.postFile);
                intent.putExtra("Text",activity.postText);
                intent.putExtra("Usnam",activity.userName);
                intent.putExtra("Usicon",activity.userAvatar);
                intent.putExtra("postID",activity.commentId);
                // position is sent as the int 1, while the ids above are passed as they are stored
                // on the activity.
                intent.putExtra("position",1);
                activity.startActivity(intent);

                break;
            // Opens TopicActivity for this topic under the key "tpid" without finishing the
            // current activity.
            case R.id.back:
                intent = new Intent(activity, TopicActivity.class);
                intent.putExtra("tpid", activity.topicId);
                activity.startActivity(intent);

                break;
            case R.id.cancle:
                break;
        }
        // Returning true marks the click as handled for every item, including ids that match no
        // case.
        return true;
    }

    final CommenActivity activity;
}
