package com.garvenor.community.TJUtils;

import android.widget.Toast;

import com.garvenor.community.R;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * Hands the platform user (its "openid" or "uid") on to the server's account check.
 */
class ThirdPartyInfoListener implements UMAuthListener {
    final LoginActivity activity;

    ThirdPartyInfoListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        activity.checkRegister(data);
    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        Toast.makeText(activity, R.string.login_failed, Toast.LENGTH_SHORT).show();
        activity.qqLayout.setClickable(true);
        activity.weixinLayout.setClickable(true);
        activity.weiboLayout.setClickable(true);
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
    }
}
