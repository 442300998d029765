/*
 * Drives paging and tracks scroll position for FindFragment's list. When scrolling stops with the
 * last row visible, it calls loadNextPage, and each scroll stores the first visible index for
 * LoadMoreClickListener.
 */
package com.garvenor.community.main.Ui;

import android.widget.AbsListView;

class ListScrollListener implements AbsListView.OnScrollListener {
    final FindFragment owner;

    ListScrollListener(FindFragment f) {
        owner = f;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
        switch (i) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                // For example, with 20 rows the last index is 19, so a page loads only when row 19
                // is on screen at rest; the fling and touch states do nothing.
                if (absListView.getLastVisiblePosition() == absListView
                        .getCount() - 1) {
                    owner.loadNextPage();
                }
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        owner.firstVisibleItem = firstVisibleItem;
    }
}
