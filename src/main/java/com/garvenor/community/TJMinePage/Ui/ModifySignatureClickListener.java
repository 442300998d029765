/*
 * Click handler that opens ModifySignatureActivity for a result with request code 2. The result
 * comes back to ModifyMessageActivity under code 2, apart from the name editor's code 1.
 */
package com.garvenor.community.TJMinePage.Ui;

import android.content.Intent;
import android.view.View;

/**
 * 修改签名点击监听器
 * 点击签名修改按钮时跳转到签名修改页面
 */
class ModifySignatureClickListener implements View.OnClickListener {
    
    final ModifyMessageActivity activity;
    
    ModifySignatureClickListener(ModifyMessageActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, ModifySignatureActivity.class);
        activity.startActivityForResult(intent, 2);
    }
}
