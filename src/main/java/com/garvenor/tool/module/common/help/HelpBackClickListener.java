/*
 * Back button handler for HelpActivity that sends the tap through onBackPressed, so it acts like
 * the system back key.
 */
package com.garvenor.tool.module.common.help;

import android.view.View;

class HelpBackClickListener implements View.OnClickListener {
    final HelpActivity activity;

    HelpBackClickListener(HelpActivity helpActivity) {
        this.activity = helpActivity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
