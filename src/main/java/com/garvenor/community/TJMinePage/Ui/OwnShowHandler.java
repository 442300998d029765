/*
 * Handles timeout messages for OwnShowActivity on the looper of the thread that created it. Both
 * codes dismiss the progress dialog and show the same toast.
 */
package com.garvenor.community.TJMinePage.Ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.garvenor.community.tjxmlutil.OperationXML;

class OwnShowHandler extends Handler {
    final OwnShowActivity activity;

    OwnShowHandler(OwnShowActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch(msg.what) {
        case 1000:
            // download timed out: stop the pending XML transfer as well
            this.activity.progressDialog.dismiss();
            new OperationXML(this.activity).StopHandler();
            Toast.makeText(this.activity, "连接超时", Toast.LENGTH_SHORT).show();
            break;
        // 2000 does what 1000 does, but without calling StopHandler on an OperationXML.
        case 2000:
            this.activity.progressDialog.dismiss();
            Toast.makeText(this.activity, "连接超时", Toast.LENGTH_SHORT).show();
        }
    }
}
