/*
 * Scroll listener that asks PlayFragment2 for the next page when scrolling stops with the last row
 * visible; the fling and touch states do nothing.
 */
package com.garvenor.community.main.Ui;

import android.widget.AbsListView;

class LoadMoreScrollListener implements AbsListView.OnScrollListener {
    final PlayFragment2 fragment;

    LoadMoreScrollListener(PlayFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case SCROLL_STATE_FLING:
                break;
            case SCROLL_STATE_IDLE:
                // getCount includes the footer view, so with 20 items the count is 21 and the
                // check passes when position 20, the footer, is visible.
                if (view.getLastVisiblePosition() == view.getCount() - 1) {
                    fragment.loadNextPage();
                }
                break;
            case SCROLL_STATE_TOUCH_SCROLL:
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
