/*
 * Done button handler for NewCropActivity; a tap only calls showProgressDialog on the activity.
 */
package com.garvenor.tool.module.crop.activity;

import android.view.View;

class NewCropDoneListener implements View.OnClickListener {
    final NewCropActivity activity;

    NewCropDoneListener(NewCropActivity newCropActivity) {
        this.activity = newCropActivity;
    }

    @Override
    public void onClick(View v) {
        activity.showProgressDialog();
    }
}
