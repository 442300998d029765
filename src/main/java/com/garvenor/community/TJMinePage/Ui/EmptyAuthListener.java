package com.garvenor.community.TJMinePage.Ui;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * 授权监听器
 * 授权完成后获取平台用户信息
 */
class EmptyAuthListener implements UMAuthListener {
    
    final BindActivity activity;
    
    EmptyAuthListener(BindActivity activity) {
        this.activity = activity;
    }
    
    /**
     * A completed authorization asks for the platform's user info; AuthResultListener then sends
     * the bind request. Errors and cancels do nothing.
     */
    @Override
    public void onComplete(SHARE_MEDIA platform, int i, Map<String, String> map) {
        activity.fetchPlatformInfo(platform);
    }

    @Override
    public void onError(SHARE_MEDIA platform, int i, Throwable throwable) {
        // 空实现
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int i) {
        // 空实现
    }
}
