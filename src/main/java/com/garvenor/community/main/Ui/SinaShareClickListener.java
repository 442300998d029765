/*
 * Shares the saved image to Sina Weibo. The file is the save directory plus "pass" plus the
 * activity's imageSuffix.
 */
package com.garvenor.community.main.Ui;

import android.view.View;

import com.welrodor.xcommon.utils.ImageSaver;
import com.umeng.socialize.bean.SHARE_MEDIA;

class SinaShareClickListener implements View.OnClickListener {
    final ShareActivity activity;

    SinaShareClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 图片分享
        activity.shareHelper.shareImage(ImageSaver.getSaveDir(activity)
                + "pass" + activity.imageSuffix, SHARE_MEDIA.SINA);
    }
}
