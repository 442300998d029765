package com.garvenor.community.TJMinePage.Ui;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * 空的授权监听器
 * 不执行任何操作的授权监听器
 */
class EmptyAuthListener implements UMAuthListener {
    
    final BindActivity activity;
    
    EmptyAuthListener(BindActivity activity) {
        this.activity = activity;
    }
    
    /**
     * Every callback ignores its result, so an authorization using this listener never sends a
     * bind request.
     */
    @Override
    public void onComplete(SHARE_MEDIA platform, int i, Map<String, String> map) {
        // 空实现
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
