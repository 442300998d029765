/*
 * Click handler that sets count to 3, so BindedResultListener later updates the Weibo row, and
 * then starts OAuth with Sina through BindActivity.startOauth.
 */
package com.garvenor.community.TJMinePage.Ui;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 新浪认证点击监听器
 * 点击新浪图标时启动新浪微博登录认证
 */
class SinaAuthClickListener implements View.OnClickListener {
    
    final BindActivity activity;
    
    SinaAuthClickListener(BindActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View view) {
        activity.count = 3;
        activity.startOauth(SHARE_MEDIA.SINA);
    }
}
