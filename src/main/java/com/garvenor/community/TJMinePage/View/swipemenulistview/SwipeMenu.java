package com.garvenor.community.TJMinePage.View.swipemenulistview;

import java.util.ArrayList;
import java.util.List;

/**
 * The buttons shown behind a list row when it is swiped to the left, in the order they were added.
 */
public class SwipeMenu {

    private final List<SwipeMenuItem> menuItems = new ArrayList<SwipeMenuItem>();

    public void addMenuItem(SwipeMenuItem item) {
        menuItems.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return menuItems;
    }
}
