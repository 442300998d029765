/*
 * Routes a tap on a collect's swipe-menu button. Index 0 asks the activity to cancel that collect,
 * while index 1 and any other index do nothing.
 */
package com.garvenor.community.TJMinePage.Ui;

import com.garvenor.community.TJMinePage.View.PullToRefreshSwipeMenuListView;
import com.garvenor.community.TJMinePage.View.swipemenulistview.SwipeMenu;

class CollectSwipeMenuListener implements PullToRefreshSwipeMenuListView.OnMenuItemClickListener {

    final MyCollectActivity activity;

    CollectSwipeMenuListener(MyCollectActivity myCollectActivity){
        this.activity=myCollectActivity;
    }
    @Override
    public void onMenuItemClick(int position, SwipeMenu menu, int index) {
        switch (index) {
        case 0:
            // The menu position is passed unchanged, without the header offset that item clicks
            // subtract.
            activity.cancelCollect(position);
            break;
        case 1:
            break;
    }
    }
}
