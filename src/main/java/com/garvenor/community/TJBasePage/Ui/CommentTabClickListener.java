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
        activity.commentTab.setTextColor(activity.getResources().getColor(R.color.redline));//设置评论按钮字体的颜色
        activity.praiseTab.setTextColor(activity.getResources().getColor(R.color.mycommunegery));//设置赞按钮字体颜色
        activity.commentPanel.setVisibility(View.VISIBLE);//设置评论面板可见
        activity.praisePanel.setVisibility(View.GONE);//设置赞面板不可见
        activity.showCommentList();//显示回复列表
        // This is set after showCommentList, so any read of currentTab inside that call still sees
        // the previous tab. Index 0 is the comment tab.
        activity.currentTab = 0;//设置当前Tab为评论Tab
        activity.commentIndicator.setVisibility(View.VISIBLE);
        activity.praiseIndicator.setVisibility(View.GONE);
    }
}
