/*
 * Click handler that finishes the BindActivity it holds, so tapping its view leaves the bind
 * screen.
 */
package com.garvenor.community.TJMinePage.Ui;

import android.view.View;

/**
 * 绑定页面返回点击监听器
 * 点击时关闭绑定Activity
 */
class BindBackClickListener implements View.OnClickListener {
    
    final BindActivity activity;
    
    BindBackClickListener(BindActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
