/*
 * Click handler that closes NoticeChangeActivity with finish() and sets no result of its own.
 */
package com.garvenor.community.TJBasePage.Ui;

import android.view.View;

class NoticeFinishClickListener implements View.OnClickListener {
    final NoticeChangeActivity activity;

    NoticeFinishClickListener(NoticeChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}
