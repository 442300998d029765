/*
 * Shares the saved image to a WeChat chat. It uses the same file as the other share listeners, and
 * only the platform differs.
 */
package com.garvenor.community.main.Ui;

import android.view.View;

import com.welrodor.xcommon.utils.ImageSaver;
import com.umeng.socialize.bean.SHARE_MEDIA;

class WeixinShareClickListener implements View.OnClickListener {
    final ShareActivity activity;

    WeixinShareClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 图片分享
        activity.shareHelper.shareImage(ImageSaver.getSaveDir(activity)
                + "pass" + activity.imageSuffix, SHARE_MEDIA.WEIXIN);
    }
}
