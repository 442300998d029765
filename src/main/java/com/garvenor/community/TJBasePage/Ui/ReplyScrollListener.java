/*
 * Triggers paging: when scrolling stops with the last row visible, it asks the activity for the
 * next page of the list selected by refreshMode. The fling and touch-scroll states and onScroll do
 * nothing.
 */
package com.garvenor.community.TJBasePage.Ui;

import android.widget.AbsListView;

class ReplyScrollListener implements AbsListView.OnScrollListener {

    final ThemereplyActivity activity;
    ReplyScrollListener(ThemereplyActivity activity) {this.activity = activity;}

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                break;
            // On idle, with 20 rows at positions 0 to 19, a stop with row 19 on screen loads more.
            // An empty list also matches, since both sides are -1, so a load is requested then as
            // well.
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:

                // load the next page once the last item is visible
                if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
                    // refreshMode 0 and 1 have their own loaders. Any other value uses
                    // loadMoreOtherTab.
                    if (activity.refreshMode == 0) {
                        activity.requestNextThemeInfo();
                    } else if (activity.refreshMode == 1) {
                        activity.requestCounterDrawNext();
                    } else {
                        activity.requestPraiseNext();
                    }
                }
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                break;
        }

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

    }
}
