/*
 * Click handler whose onClick does nothing, so the view it is set on takes clicks without any
 * effect.
 */
package com.garvenor.community.TJMinePage.Ui;

import android.view.View;

/**
 * 修改资料空点击监听器
 * 这个监听器不执行任何操作
 */
class ModifyMessageNoopClickListener implements View.OnClickListener {
    
    final ModifyMessageActivity activity;
    
    ModifyMessageNoopClickListener(ModifyMessageActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View view) {
    }
}
