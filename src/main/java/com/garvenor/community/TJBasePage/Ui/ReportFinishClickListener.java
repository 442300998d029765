/*
 * Click handler that closes ReportActivity by calling finish() on the activity given at
 * construction.
 */
package com.garvenor.community.TJBasePage.Ui;

import android.view.View;

class ReportFinishClickListener implements View.OnClickListener {
    final ReportActivity activity;

    ReportFinishClickListener(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}
