/*
 * Click handler that starts ShareActivity from the held TestActivity, with no extras and no result
 * expected.
 */
package com.garvenor.tj;

import android.content.Intent;
import android.view.View;

import com.garvenor.community.main.Ui.ShareActivity;

class ShareClickListener implements View.OnClickListener {
    final TestActivity activity;

    ShareClickListener(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent1 = new Intent(activity, ShareActivity.class);
        activity.startActivity(intent1);
    }
}
