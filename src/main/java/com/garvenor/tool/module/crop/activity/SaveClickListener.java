/*
 * Starts the final crop: disables the done button, shows a non-cancelable progress dialog, and
 * posts a CropRunnable that holds this listener and the dialog.
 */
package com.garvenor.tool.module.crop.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Handler;
import android.view.View;

class SaveClickListener implements View.OnClickListener{

    final CropActivity activity;

    SaveClickListener(CropActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.disableDoneButton();

        final Dialog d = new ProgressDialog(activity);
        d.setCancelable(false);
        d.show();

        //异步处理图片裁切请求
        Handler handler = new Handler();
        handler.post(new CropRunnable(this,d));
    }

}
