/*
 * Handles the theme's popup menu in ThemeActivity. It first sets activity.userType, then calls the
 * activity's essence or delete request, or opens the report screen or the theme's topic. Data for
 * the theme comes from the item at currentPosition. It returns true for every item, so the menu
 * treats each click as handled.
 */
package com.garvenor.community.TJBasePage.Ui;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.garvenor.community.R;
import com.garvenor.community.TJUtils.UserSession;

/**
 * The theme's menu: make it essence (or not), report it, go to its topic, or delete it.
 */
class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    final ThemeActivity activity;

    MenuItemClickListener(ThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        Intent intent;
        // The essence and delete requests send it: the theme's author is "1", the topic's owner "2".
        activity.userType = UserSession.userId.equals(activity.userId) ? "1" : "2";
        switch (item.getItemId()) {
            case R.id.essence:
                activity.requestSetEssence();
                break;
            // The report screen gets the theme's file from the list at currentPosition, but its
            // text from contentText.
            case R.id.report:
                intent = new Intent(activity, ReportActivity.class);
                intent.putExtra("topicID", activity.topicId);
                intent.putExtra("themeID", activity.themeId);
                intent.putExtra("topicName", activity.topicName);
                intent.putExtra("File", activity.themeList.get(activity.currentPosition).getFile());
                intent.putExtra("Text", activity.contentText);
                intent.putExtra("Usnam", activity.userName);
                intent.putExtra("Usicon", activity.avatarUrl);
                // A theme's report passes position 0, while a comment's report from the comment
                // menu passes 2.
                intent.putExtra("position", 0);
                activity.startActivity(intent);
                break;
            case R.id.back:
                intent = new Intent(activity, TopicActivity.class);
                // TopicActivity gets only the topic id, under the key "tpid".
                intent.putExtra("tpid", activity.topicId);
                activity.startActivity(intent);
                break;
            case R.id.delete:
                activity.requestDeleteTheme();
                break;
            default:
                break;
        }
        return true;
    }
}
