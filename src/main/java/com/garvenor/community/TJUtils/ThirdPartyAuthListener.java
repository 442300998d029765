package com.garvenor.community.TJUtils;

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
        // Fails as a refused account request does: says so and lets the user try again.
        new GeneralLoginErrorListener(activity).onErrorResponse(null);
    }

    @Override
    public void onCancel(SHARE_MEDIA who, int action) {
    }
}
