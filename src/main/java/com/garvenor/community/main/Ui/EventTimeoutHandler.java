/*
 * Handles EventActivity's timeout messages. Codes 1000 and 2000 both dismiss the progress dialog
 * and show a short connection-timeout toast, and any other code is ignored.
 */
package com.garvenor.community.main.Ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.garvenor.community.tjxmlutil.OperationXML;

class EventTimeoutHandler extends Handler {
    final EventActivity activity;

    EventTimeoutHandler(EventActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1000:
                activity.progressDialog.dismiss();
                // Only code 1000 also builds an OperationXML and calls StopHandler on it before
                // the toast is shown.
                OperationXML oper = new OperationXML(activity);
                oper.StopHandler();
                Toast.makeText(activity, "连接超时", Toast.LENGTH_SHORT).show();
                break;
            case 2000:
                activity.progressDialog.dismiss();
                Toast.makeText(activity, "连接超时", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
