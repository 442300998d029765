/*
 * Loads the next page of the comment screen's list when scrolling comes to rest with the last row
 * in view. The activity's listMode picks the list: 0 pages the comments, and any other value pages
 * the praise list.
 */
package com.garvenor.community.TJBasePage.Ui;

import android.widget.AbsListView;

/**
 * 用于控制评论滑动时自动加载
 */
class CommentListScrollListener implements AbsListView.OnScrollListener {
    final CommenActivity activity;

    CommentListScrollListener(CommenActivity commenActivity) {
        activity = commenActivity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Only the idle state is handled, so one page request fires each time scrolling stops at
        // the bottom, not on every scroll frame.
        switch (scrollState) {
            // 当不滚动时
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                // 判断是否滚动到底部
                if (view.getLastVisiblePosition() == view.getCount() - 1) {
                    // 当滚动到底部的时候，加载数据
                    if (activity.listMode == 0) {
                        activity.requestCommentNextPage();
                    } else {
                        activity.requestPraiseNextPage();
                    }
                }
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
