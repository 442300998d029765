/*
 * Click handler that hands the save action to NoticeChangeActivity.uploadNotice(). The request and
 * its reply are handled outside this class.
 */
package com.garvenor.community.TJBasePage.Ui;

import android.view.View;

class NoticeSaveClickListener implements View.OnClickListener {
    final NoticeChangeActivity activity;

    NoticeSaveClickListener(NoticeChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.uploadNotice();
    }
}
