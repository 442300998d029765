/*
 * Click handler that hides the activity's photo layout by setting it to GONE, so it also stops
 * taking space.
 */
package com.garvenor.community.TJMinePage.Ui;

import android.view.View;

class CommentHideClickListener implements View.OnClickListener {
    final MyCommentActivity activity;

    CommentHideClickListener(MyCommentActivity myCommentActivity){
        this.activity=myCommentActivity;
    }
    @Override
    public void onClick(View v) {
        activity.photoLayout.setVisibility(View.GONE);
    }
}
