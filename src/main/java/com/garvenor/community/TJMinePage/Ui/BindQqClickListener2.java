/*
 * Click handler that sets count to 1, so UnbindResultListener updates the QQ row, and then
 * requests unbinding of account type "1".
 */
package com.garvenor.community.TJMinePage.Ui;

import android.view.View;

/**
 * QQ绑定点击监听器2（已绑定状态）
 * 点击QQ图标时执行解绑操作
 */
class BindQqClickListener2 implements View.OnClickListener {
    
    final BindActivity activity;
    
    BindQqClickListener2(BindActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View view) {
        activity.count = 1;
        activity.requestUnbindAccount("1");
    }
}
