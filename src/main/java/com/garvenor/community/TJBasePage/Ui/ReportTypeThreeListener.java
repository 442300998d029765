/*
 * Picks report category 3 on tap. Only the market icon gets the selected background, the report
 * button gets btn_report_red, and reportType becomes "3" for the submit request.
 */
package com.garvenor.community.TJBasePage.Ui;

import android.view.View;

import com.garvenor.community.R;

class ReportTypeThreeListener implements View.OnClickListener {
    final ReportActivity activity;
    ReportTypeThreeListener(ReportActivity reportActivity) {
        activity = reportActivity;
    }
    @Override
    public void onClick(View v) {
        activity.marketImage.setBackgroundResource(R.drawable.report_select);
        activity.otherImage.setBackgroundResource(R.drawable.report_unselected);
        activity.sensitivityImage.setBackgroundResource(R.drawable.report_unselected);
        activity.sexyImage.setBackgroundResource(R.drawable.report_unselected);
        // Hiding elseLayout leaves the extra-text box to ReportOtherTypeListener, the only
        // listener that shows it.
        activity.elseLayout.setVisibility(View.GONE);
        activity.reportButton.setBackgroundResource(R.drawable.btn_report_red);
        activity.reportType = "3";
    }
}
