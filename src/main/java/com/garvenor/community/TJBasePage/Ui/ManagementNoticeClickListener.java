/*
 * Click handler that opens NoticeChangeActivity and passes the topic id and the current
 * introduction as extras.
 */
package com.garvenor.community.TJBasePage.Ui;

import android.content.Intent;
import android.view.View;

class ManagementNoticeClickListener implements View.OnClickListener {
    final ManagementActivity activity;

    ManagementNoticeClickListener(ManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(activity, NoticeChangeActivity.class);
        intent.putExtra("topicID",activity.topicId);
        intent.putExtra("notice",activity.introduction);
        // NoticeSaveResponseListener also uses 2, as its result code, and sends the edited text
        // back in the noticeData extra.
        activity.startActivityForResult(intent,2);
    }
}
