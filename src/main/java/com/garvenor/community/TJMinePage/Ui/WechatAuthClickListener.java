/*
 * Click handler that sets count to 2, so BindedResultListener later updates the WeChat row, and
 * then starts OAuth with WeChat through BindActivity.startOauth.
 */
package com.garvenor.community.TJMinePage.Ui;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 微信认证点击监听器
 * 点击微信图标时启动微信登录认证
 */
class WechatAuthClickListener implements View.OnClickListener {
    
    final BindActivity activity;
    
    WechatAuthClickListener(BindActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View view) {
        activity.count = 2;
        activity.startOauth(SHARE_MEDIA.WEIXIN);
    }
}
