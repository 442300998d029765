/*
 * Closes OwnShowActivity by calling finish when the attached view is clicked.
 */
package com.garvenor.community.TJMinePage.Ui;

import android.view.View;

class OwnShowCloseListener implements View.OnClickListener {
    final OwnShowActivity activity;

    OwnShowCloseListener(OwnShowActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
