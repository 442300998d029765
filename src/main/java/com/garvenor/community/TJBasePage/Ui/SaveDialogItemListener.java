package com.garvenor.community.TJBasePage.Ui;

import android.content.DialogInterface;
import android.widget.Toast;

import com.welrodor.xcommon.utils.ImageSaver;

/**
 * The long-press dialog of the theme's picture: 0 saves the picture to the gallery, 1 saves it as
 * material.
 */
class SaveDialogItemListener implements DialogInterface.OnClickListener {
    final ThemeActivity activity;

    SaveDialogItemListener(ThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            boolean saved = ImageSaver.saveToGallery(activity, activity.cachedBitmap);
            Toast.makeText(activity, saved ? "保存成功" : "保存失败", Toast.LENGTH_SHORT).show();
        } else {
            activity.launchCollectMT();
        }
    }
}
