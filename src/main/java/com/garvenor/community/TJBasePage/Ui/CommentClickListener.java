package com.garvenor.community.TJBasePage.Ui;

import android.content.Intent;
import android.view.View;

/**
 * Opens the replies of the theme shown; its result brings back the like count and state.
 */
class CommentClickListener implements View.OnClickListener {
    final ThemeActivity activity;

    CommentClickListener(ThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ThemereplyActivity.class);
        intent.putExtra("topicID", activity.topicId);
        intent.putExtra("themeID", activity.themeId);
        intent.putExtra("topicName", activity.topicName);
        intent.putExtra("themeAuthorID", activity.userId);
        intent.putExtra("userName", activity.userName);
        intent.putExtra("icon", activity.avatarUrl);
        intent.putExtra("time", activity.timeStamp);
        intent.putExtra("themeFile", activity.themeList.get(activity.currentPosition).getFile());
        intent.putExtra("text", activity.themeList.get(activity.currentPosition).getText());
        intent.putExtra("numpr", activity.praiseCount);
        // A reply from here is no edited copy of the theme (those come back from the editor).
        intent.putExtra("modifyStat", "0");
        activity.startActivityForResult(intent, 0);
    }
}
