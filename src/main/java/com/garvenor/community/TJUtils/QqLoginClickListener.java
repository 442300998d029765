package com.garvenor.community.TJUtils;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * With the agreement ticked, signs in through QQ; the platform buttons stay disabled until the
 * screen resumes or the sign-in fails.
 */
class QqLoginClickListener implements View.OnClickListener {
    final LoginActivity activity;

    QqLoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.checkEnabled) {
            activity.qqClicked = true;
            activity.qqLayout.setClickable(false);
            activity.weixinLayout.setClickable(false);
            activity.weiboLayout.setClickable(false);
            activity.authorize(SHARE_MEDIA.QQ);
        }
    }
}
