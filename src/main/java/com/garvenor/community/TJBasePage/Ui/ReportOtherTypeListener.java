/*
 * Picks report category 4 on tap. Only the other-type icon gets the selected background, the
 * report button gets its btn_report_red background, and reportType becomes "4" for the submit
 * request.
 */
package com.garvenor.community.TJBasePage.Ui;

import android.view.View;

import com.garvenor.community.R;

class ReportOtherTypeListener implements View.OnClickListener{
    final ReportActivity activity;
    ReportOtherTypeListener(ReportActivity reportActivity) {
        activity = reportActivity;
    }
    @Override
    public void onClick(View v) {
        activity.marketImage.setBackgroundResource(R.drawable.report_unselected);
        activity.otherImage.setBackgroundResource(R.drawable.report_select);
        activity.sensitivityImage.setBackgroundResource(R.drawable.report_unselected);
        activity.sexyImage.setBackgroundResource(R.drawable.report_unselected);

        // This is the one type listener that shows elseLayout, so the extra-text box appears only
        // for this category.
        activity.elseLayout.setVisibility(View.VISIBLE);
        activity.reportButton.setBackgroundResource(R.drawable.btn_report_red);
        activity.reportType = "4";
    }
}
