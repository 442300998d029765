/*
 * Click handler that sets count to 3, so UnbindResultListener updates the Weibo row, and then
 * requests unbinding of account type "3".
 */
package com.garvenor.community.TJMinePage.Ui;

import android.view.View;

/**
 * 新浪绑定点击监听器
 * 点击新浪图标时执行解绑操作
 */
class BindSinaClickListener implements View.OnClickListener {
    
    final BindActivity activity;
    
    BindSinaClickListener(BindActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View view) {
        activity.count = 3;
        activity.requestUnbindAccount("3");
    }
}
