package com.garvenor.community.TJUtils;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * With the agreement ticked, signs in through WEIXIN; the platform buttons stay disabled until the
 * screen resumes or the sign-in fails.
 */
class WechatLoginClickListener implements View.OnClickListener {
    final LoginActivity activity;

    WechatLoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.checkEnabled) {
            activity.weixinClicked = true;
            activity.qqLayout.setClickable(false);
            activity.weixinLayout.setClickable(false);
            activity.weiboLayout.setClickable(false);
            activity.authorize(SHARE_MEDIA.WEIXIN);
        }
    }
}
