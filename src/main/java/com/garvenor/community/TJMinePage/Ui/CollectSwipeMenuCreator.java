package com.garvenor.community.TJMinePage.Ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.garvenor.community.TJMinePage.View.swipemenulistview.SwipeMenu;
import com.garvenor.community.TJMinePage.View.swipemenulistview.SwipeMenuCreator;
import com.garvenor.community.TJMinePage.View.swipemenulistview.SwipeMenuItem;

/**
 * Builds the swipe menu for each collect row. It has one item only, so its index is always 0.
 */
class CollectSwipeMenuCreator implements SwipeMenuCreator {
    final MyCollectActivity activity;

    CollectSwipeMenuCreator(MyCollectActivity myCollectActivity){
        this.activity=myCollectActivity;
    }
    @Override
    public void create(SwipeMenu menu) {
        // create "delete" item
        SwipeMenuItem deleteItem = new SwipeMenuItem(
        		activity.getApplicationContext());
        // set item background
        deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF5, 0x34,
                0x50)));
        // set item width
        deleteItem.setWidth(activity.dipToPx(65));
        // set item title
        deleteItem.setTitle("删除");
        // set item title fontsize
        deleteItem.setTitleSize(15);
        // set item title font color
        deleteItem.setTitleColor(Color.WHITE);
        // add to menu
        menu.addMenuItem(deleteItem);
    }
}
