/*
 * Click handler that finishes the ModifyMessageActivity it holds, closing that screen when its
 * view is tapped.
 */
package com.garvenor.community.TJMinePage.Ui;

import android.view.View;

/**
 * 修改资料返回点击监听器
 * 点击时关闭ModifyMessageActivity
 */
class ModifyMessageBackClickListener implements View.OnClickListener {
    
    final ModifyMessageActivity activity;
    
    ModifyMessageBackClickListener(ModifyMessageActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
