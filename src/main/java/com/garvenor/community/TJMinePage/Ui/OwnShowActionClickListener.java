/*
 * Passes a click straight to OwnShowActivity.deleteTheme, with no check or confirmation here.
 */
package com.garvenor.community.TJMinePage.Ui;

import android.view.View;

class OwnShowActionClickListener implements View.OnClickListener {
    final OwnShowActivity activity;

    OwnShowActionClickListener(OwnShowActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.deleteTheme();
    }
}
