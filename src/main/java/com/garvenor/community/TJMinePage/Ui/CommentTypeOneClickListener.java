/*
 * Click handler on ChooseCommentActivity that opens MyCommentActivity with the int extra "type"
 * set to 1. The three comment type listeners differ only in that value.
 */
package com.garvenor.community.TJMinePage.Ui;

import android.content.Intent;
import android.view.View;

/**
 * 评论类型一点击监听器
 * 点击时跳转到MyCommentActivity，传递type=1
 */
class CommentTypeOneClickListener implements View.OnClickListener {
    
    final ChooseCommentActivity activity;
    
    CommentTypeOneClickListener(ChooseCommentActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, MyCommentActivity.class);
        intent.putExtra("type", 1);
        activity.startActivity(intent);
    }
}
