/*
 * Sends a tap on the submit button to one of three submit methods on the report screen. The
 * activity's position picks the method: 0, 1, or any other value.
 */
package com.garvenor.community.TJBasePage.Ui;

import android.view.View;

/**
 * 根据举报的类型开始提交举报的不同方法
 */
class ReportSubmitClickListener implements View.OnClickListener{
    final ReportActivity activity;
    ReportSubmitClickListener(ReportActivity reportActivity) {
        activity = reportActivity;
    }
    @Override
    public void onClick(View v) {
        if (activity.position == 0) {
            activity.submitReport();
        } else if (activity.position == 1) {
            activity.submitReportText();
        } else {
            activity.submitReportPicture();
        }

    }
}
