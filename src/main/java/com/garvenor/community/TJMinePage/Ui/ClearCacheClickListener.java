/*
 * Click handler on SettingActivity that asks for confirmation before clearing caches. Only the
 * positive button acts, through ClearCacheConfirmListener, which reaches the activity via this
 * listener's field. The negative button just dismisses the dialog.
 */
package com.garvenor.community.TJMinePage.Ui;

import android.app.AlertDialog;
import android.view.View;

/**
 * 设置页面清除缓存点击监听器
 * 点击清除缓存时显示确认对话框
 */
class ClearCacheClickListener implements View.OnClickListener {
    
    final SettingActivity activity;

    ClearCacheClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        new AlertDialog.Builder(activity)
                .setTitle("清除缓存")
                .setMessage("确定要清除缓存吗")
                .setPositiveButton("是", new ClearCacheConfirmListener(this))
                .setNegativeButton("否", null)
                .show();
    }
}
