/*
 * Closes MyCommuneActivity by calling finish when the attached view is clicked.
 */
package com.garvenor.community.TJMinePage.Ui;

import android.view.View;

class MyCommuneCloseListener implements View.OnClickListener {
    final MyCommuneActivity activity;

    MyCommuneCloseListener(MyCommuneActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
