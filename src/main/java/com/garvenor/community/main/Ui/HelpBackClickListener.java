/*
 * Back button handler for HelpActivity; a click only finishes the activity.
 */
package com.garvenor.community.main.Ui;

import android.view.View;

class HelpBackClickListener implements View.OnClickListener {
    final HelpActivity activity;

    HelpBackClickListener(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
