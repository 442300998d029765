package com.garvenor.community.TJUtils;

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
        // Fails as a refused account request does: says so and lets the user try again.
        new GeneralLoginErrorListener(activity).onErrorResponse(null);
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
    }
}
