/*
 * Handles timeout messages for a TemplateLoader. Code 1000 dismisses the dialog, stops
 * OperationXML's handler through a new instance and shows a timeout toast. Code 2000 only
 * dismisses and toasts, and other codes are ignored.
 */
package com.garvenor.community.tjxmlutil;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class TimeoutHandler extends Handler {
    final TemplateLoader state;

    TimeoutHandler(TemplateLoader state) {
        this.state = state;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1000:
                state.progressDialog.dismiss();
                OperationXML operationXML = new OperationXML(state.context);
                operationXML.StopHandler();
                Toast.makeText(state.context, "连接超时", Toast.LENGTH_SHORT).show();
                break;
            case 2000:
                state.progressDialog.dismiss();
                Toast.makeText(state.context, "连接超时", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
