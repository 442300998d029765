/*
 * Click handler that finishes the SettingActivity it holds, leaving the settings screen when its
 * view is tapped.
 */
package com.garvenor.community.TJMinePage.Ui;

import android.view.View;

/**
 * 设置页面返回点击监听器
 * 点击时关闭设置页面
 */
class SettingBackClickListener implements View.OnClickListener {
    
    final SettingActivity activity;
    
    SettingBackClickListener(SettingActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
