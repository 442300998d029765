/*
 * Click handler that closes ManagementActivity by calling finish() on the activity passed to its
 * constructor.
 */
package com.garvenor.community.TJBasePage.Ui;

import android.view.View;

class ManagementFinishClickListener implements View.OnClickListener {
    final ManagementActivity activity;

    ManagementFinishClickListener(ManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}
