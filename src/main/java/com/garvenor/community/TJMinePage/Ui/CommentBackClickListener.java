/*
 * Click handler that closes the comment screen by finishing the activity it was built with.
 */
package com.garvenor.community.TJMinePage.Ui;

import android.view.View;

class CommentBackClickListener implements View.OnClickListener {
    final MyCommentActivity activity;

    CommentBackClickListener(MyCommentActivity myCommentActivity){
        this.activity=myCommentActivity;
    }
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
