/*
 * Click handler on ChooseCommentActivity that opens MyCommentActivity with the int extra "type"
 * set to 2. The three comment type listeners differ only in that value.
 */
package com.garvenor.community.TJMinePage.Ui;

import android.content.Intent;
import android.view.View;

/**
 * 评论类型二点击监听器
 * 点击时跳转到MyCommentActivity，传递type=2
 */
class CommentTypeTwoClickListener implements View.OnClickListener {
    
    final ChooseCommentActivity activity;
    
    CommentTypeTwoClickListener(ChooseCommentActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, MyCommentActivity.class);
        intent.putExtra("type", 2);
        activity.startActivity(intent);
    }
}
