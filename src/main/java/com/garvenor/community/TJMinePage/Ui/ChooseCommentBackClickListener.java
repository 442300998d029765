/*
 * Click handler that finishes the ChooseCommentActivity it holds, closing that screen when its
 * view is tapped.
 */
package com.garvenor.community.TJMinePage.Ui;

import android.view.View;

/**
 * 评论选择返回点击监听器
 * 点击时关闭ChooseCommentActivity
 */
class ChooseCommentBackClickListener implements View.OnClickListener {
    
    final ChooseCommentActivity activity;
    
    ChooseCommentBackClickListener(ChooseCommentActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
