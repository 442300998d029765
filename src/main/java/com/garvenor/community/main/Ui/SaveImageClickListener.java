/*
 * Handles the save button on ShareActivity. When the share switch is on, it saves the bitmap to
 * the gallery and opens the tool main screen. When it is off, it asks whether to discard the
 * image: confirming opens the tool main screen without saving, and cancelling only closes the
 * dialog.
 */
package com.garvenor.community.main.Ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.welrodor.xcommon.utils.ImageSaver;
import com.welrodor.xcommon.utils.invoke.ActivityClassUtil;

class SaveImageClickListener implements View.OnClickListener {
    final ShareActivity activity;

    SaveImageClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.shareSwitch.isChecked()) {
            // The bitmap is saved before the next screen starts, so the save runs on this click's
            // thread first.
            ImageSaver.saveToGallery(activity, activity.bitmap);
            Intent intent = new Intent(activity,
                    ActivityClassUtil.getToolMainActivity());
            activity.startActivity(intent);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("放弃保存图片？");
            String btnText = "确定";
            // Both dialog listeners receive this listener so they can reach the activity through
            // parent.
            DialogInterface.OnClickListener positiveListener = new ConfirmDiscardListener(this);
            builder.setPositiveButton(btnText, positiveListener);
            String btnText1 = "取消";
            DialogInterface.OnClickListener negativeListener = new CancelDiscardListener(this);
            builder.setNegativeButton(btnText1, negativeListener);
            builder.show();
        }
    }
}
