/*
 * Click handler on the settings screen that opens account binding only for a signed-in user. A
 * non-null UserSession.userId counts as signed in and opens BindActivity; otherwise LoginActivity
 * opens instead. Both intents use the application context and are started from the activity.
 */
package com.garvenor.community.TJMinePage.Ui;

import android.content.Intent;
import android.view.View;

import com.garvenor.community.TJUtils.LoginActivity;
import com.garvenor.community.TJUtils.UserSession;

/**
 * 设置页面绑定按钮点击监听器
 * 点击绑定按钮时根据登录状态跳转到相应页面
 */
class SettingBindClickListener implements View.OnClickListener {
    
    final SettingActivity activity;
    
    SettingBindClickListener(SettingActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View view) {
        if (UserSession.userId != null) {
            Intent intent = new Intent();
            intent.setClass(activity.getApplicationContext(), BindActivity.class);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(activity.getApplicationContext(), LoginActivity.class);
            activity.startActivity(intent);
        }
    }
}
