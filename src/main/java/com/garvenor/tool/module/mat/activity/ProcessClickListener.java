/*
 * Starts the cut-out computation. If the border view reports that the marking is incomplete, it
 * shows the message that the view chooses. Otherwise it disables the buttons, shows the progress
 * dialog, and runs ProcessRunnable on a new thread kept in processThread.
 */
package com.garvenor.tool.module.mat.activity;

import android.view.View;
import android.widget.Toast;

class ProcessClickListener implements View.OnClickListener{

    final MatActivity activity;

    ProcessClickListener(MatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!activity. borderView.isComplete()) {
            Toast.makeText(activity, activity.getString(activity. borderView.getToastMessageId()), Toast.LENGTH_SHORT).show();
        } else {
            activity. disableButtons();
            activity. progressDialog.show();
            activity.processThread = new Thread(new ProcessRunnable(this));
            activity.processThread.start();
        }
    }
}
