/*
 * Closes ShareActivity when its finish control is tapped.
 */
package com.garvenor.community.main.Ui;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final ShareActivity activity;

    FinishClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
