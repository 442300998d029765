/*
 * Click listener that opens the help screen through ToolMainActivity.launchActivity. The main
 * activity attaches it to its help button.
 */
package com.garvenor.tool;

import android.view.View;

import com.garvenor.tool.module.common.help.HelpActivity;

class HelpClickListener implements View.OnClickListener {

    final ToolMainActivity activity;

    HelpClickListener(ToolMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.launchActivity(HelpActivity.class);
    }
}
