/*
 * Click handler that ends the activity with result code 100, returning the praise status plus the
 * theme and topic ids of the theme at currentPosition.
 */
package com.garvenor.community.TJBasePage.Ui;

import android.content.Intent;
import android.view.View;


class ResultFinishClickListener implements View.OnClickListener {
    ResultFinishClickListener(ThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        // Concatenating with "" turns praiseStatus into a string extra, so 1 is sent as "1".
        intent.putExtra("status", "" + activity.praiseStatus);
        intent.putExtra("themeID", activity.themeList.get(activity.currentPosition).getThid());
        intent.putExtra("topicID", activity.themeList.get(activity.currentPosition).getTpid());
        activity.setResult(100, intent);
        activity.finish();
    }

    final ThemeActivity activity;
}
