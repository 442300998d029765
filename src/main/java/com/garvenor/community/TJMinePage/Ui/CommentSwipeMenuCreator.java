package com.garvenor.community.TJMinePage.Ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.garvenor.community.TJMinePage.View.swipemenulistview.SwipeMenu;
import com.garvenor.community.TJMinePage.View.swipemenulistview.SwipeMenuCreator;
import com.garvenor.community.TJMinePage.View.swipemenulistview.SwipeMenuItem;

/**
 * Builds the single delete item shown when a comment row is swiped. Its index is 0 in
 * CommentSwipeMenuListener.
 */
class CommentSwipeMenuCreator implements SwipeMenuCreator {

    final MyCommentActivity activity;

    CommentSwipeMenuCreator(MyCommentActivity myCommentActivity){
        this.activity=myCommentActivity;
    }

    @Override
    public void create(SwipeMenu menu) {
        // create "delete" item
        SwipeMenuItem deleteItem = new SwipeMenuItem(
        		activity.getApplicationContext());
        // set item background
        deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF5, 0x34,0x50)));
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
