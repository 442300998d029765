/*
 * Handles the topic's popup menu choices. Cancel and unknown ids do nothing. Delete records the
 * current topic id and name as a pending release, both in the tj.userinfo preferences and in
 * UserSession, and raises hasPendingRelease. Share opens ManagementActivity with the topic id.
 * Every branch returns true, so the click counts as consumed.
 */
package com.garvenor.community.TJBasePage.Ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.garvenor.community.R;
import com.garvenor.community.TJUtils.UserSession;

class TopicMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

    private final TopicActivity activity;

    TopicMenuItemClickListener(TopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.cancle:
                break;
            // The topic is stored as pending release twice: in preferences, so it survives a
            // restart, and in UserSession for the running process.
            case R.id.delete:
                SharedPreferences userInfo = activity.getSharedPreferences("tj.userinfo", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = userInfo.edit();
                editor.putString("releasetopic", activity.topicId);
                editor.putString("releasename", activity.topicName);
                // commit writes synchronously, so the values are stored before the session fields
                // are set.
                editor.commit();
                UserSession.releaseTopicId=activity.topicId;
                UserSession.releaseTopicName=activity.topicName;
                UserSession.hasPendingRelease=true;//有新的待发主题标志
                break;
            case R.id.share:
                // Only topicID is passed; ManagementActivity does not receive the topic name.
                Intent intent=new Intent(activity, ManagementActivity.class);
                intent.putExtra("topicID",activity.topicId);
                activity.startActivity(intent);
                break;
            default:
                break;
        }
        return true;
    }
}
