/*
 * Click handler that sets count to 2, so UnbindResultListener updates the WeChat row, and then
 * requests unbinding of account type "2".
 */
package com.garvenor.community.TJMinePage.Ui;

import android.view.View;

/**
 * 微信绑定点击监听器
 * 点击微信图标时执行解绑操作
 */
class BindWechatClickListener implements View.OnClickListener {
    
    final BindActivity activity;
    
    BindWechatClickListener(BindActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View view) {
        activity.count = 2;
        activity.requestUnbindAccount("2");
    }
}
