package com.garvenor.community.TJBasePage.Ui;

import android.view.View;

import com.garvenor.community.R;

class CommentTabClickListener implements View.OnClickListener {
    private final CommenActivity activity;

    CommentTabClickListener(CommenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.commentText.setTextColor(activity.getResources().getColor(R.color.redline));//设置评论按钮字体的颜色
        activity.supportText.setTextColor(activity.getResources().getColor(R.color.mycommunegery));//设置赞按钮字体颜色
        activity.releaseLayout.setVisibility(View.VISIBLE);//设置评论面板可见
        activity.bottomLayout.setVisibility(View.GONE);//设置赞面板不可见
        activity.requestCommentList();//显示回复列表
        // This is set after requestCommentList, so any read of listMode inside that call still sees
        // the previous tab. Index 0 is the comment tab.
        activity.listMode = 0;//设置当前Tab为评论Tab
        activity.commentView.setVisibility(View.VISIBLE);
        activity.supportView.setVisibility(View.GONE);
    }
}
