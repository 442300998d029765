/*
 * Click handler that opens LanguageActivity from the settings screen. It builds the intent with
 * the application context and starts it from SettingActivity itself.
 */
package com.garvenor.community.TJMinePage.Ui;

import android.content.Intent;
import android.view.View;

/**
 * 设置页面语言设置点击监听器
 * 点击语言设置时跳转到语言设置页面
 */
class SettingLanguageClickListener implements View.OnClickListener {
    
    final SettingActivity activity;
    
    SettingLanguageClickListener(SettingActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(activity.getApplicationContext(), LanguageActivity.class);
        activity.startActivity(intent);
    }
}
