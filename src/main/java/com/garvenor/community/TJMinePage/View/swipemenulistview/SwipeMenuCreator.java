package com.garvenor.community.TJMinePage.View.swipemenulistview;

/**
 * Fills the swipe menu of a list row with its items.
 */
public interface SwipeMenuCreator {

    void create(SwipeMenu menu);
}
