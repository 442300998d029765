package com.garvenor.community.TJUtils;

import android.widget.Toast;

import com.garvenor.community.R;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * Once the platform has authorized the app, asks it for the user.
 */
class ThirdPartyAuthListener implements UMAuthListener {
    final LoginActivity activity;
    final SHARE_MEDIA platform;

    ThirdPartyAuthListener(LoginActivity activity, SHARE_MEDIA platform) {
        this.activity = activity;
        this.platform = platform;
    }

    @Override
    public void onComplete(SHARE_MEDIA who, int action, Map<String, String> data) {
        activity.fetchPlatformInfo(platform);
    }

    @Override
    public void onError(SHARE_MEDIA who, int action, Throwable t) {
        Toast.makeText(activity, R.string.login_failed, Toast.LENGTH_SHORT).show();
        activity.qqLayout.setClickable(true);
        activity.weixinLayout.setClickable(true);
        activity.weiboLayout.setClickable(true);
    }

    @Override
    public void onCancel(SHARE_MEDIA who, int action) {
    }
}
