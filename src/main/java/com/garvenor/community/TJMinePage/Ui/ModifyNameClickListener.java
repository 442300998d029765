/*
 * Click handler that opens ModifyNameActivity for a result with request code 1. The result comes
 * back to ModifyMessageActivity under code 1, apart from the signature editor's code 2.
 */
package com.garvenor.community.TJMinePage.Ui;

import android.content.Intent;
import android.view.View;

/**
 * 修改昵称点击监听器
 * 点击昵称修改按钮时跳转到昵称修改页面
 */
class ModifyNameClickListener implements View.OnClickListener {
    
    final ModifyMessageActivity activity;
    
    ModifyNameClickListener(ModifyMessageActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, ModifyNameActivity.class);
        activity.startActivityForResult(intent, 1);
    }
}
