/*
 * Signs the user out from the settings screen. It clears the stored profile in the activity's
 * SharedPreferences, rereads the UserSession fields from them, hides the logout entry and opens
 * the community main activity. The order matters, because UserSession is refreshed from
 * preferences only after the commit.
 */
package com.garvenor.community.TJMinePage.Ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.garvenor.community.TJUtils.UserSession;
import com.welrodor.xcommon.utils.invoke.ActivityClassUtil;

/**
 * 设置页面退出登录点击监听器
 * 点击退出登录按钮时清除用户数据并跳转到首页
 */
class SettingLogoutClickListener implements View.OnClickListener {

    final SettingActivity activity;

    SettingLogoutClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SharedPreferences.Editor editor = activity.sharedPreferences.edit();
        editor.putString("userID", null);
        editor.putString("token", null);
        editor.putString("avatar", null);
        editor.putString("nickname", null);
        editor.putString("signature", null);
        editor.putString("VIP", null);
        editor.putString("vipDedline", null);
        // commit writes synchronously, so the reads below see the change. Putting a null string
        // removes the key, so each read returns its default of null.
        editor.commit();
        
        // Only five session fields are refreshed; VIP and vipDedline are cleared in preferences
        // but are not read back here.
        UserSession.userId = activity.sharedPreferences.getString("userID", null);
        UserSession.userName = activity.sharedPreferences.getString("nickname", null);
        UserSession.token = activity.sharedPreferences.getString("token", null);
        UserSession.avatar = activity.sharedPreferences.getString("avatar", null);
        UserSession.signature = activity.sharedPreferences.getString("signature", null);
        
        activity.logoutText.setVisibility(View.GONE);
        
        Intent intent = new Intent(activity, ActivityClassUtil.getCommunityMainActivity());
        intent.putExtra("activityName", 3);
        activity.startActivity(intent);
    }
}
