/*
 * Builds one row by putting the adapter's view at full width and a horizontal strip of buttons,
 * one per SwipeMenuItem, just past its right edge. swipe() scrolls the whole layout left, which
 * brings the strip into view, and getOffset() reads that scroll back. Tapping a button closes the
 * row and reports the row's position, the menu and the item's index to the list view. The position
 * is read at tap time, so it must be updated whenever the row is bound to another adapter
 * position.
 */
package com.garvenor.community.TJMinePage.View.swipemenulistview;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvenor.community.TJMinePage.View.PullToRefreshSwipeMenuListView;

import java.util.List;

/**
 * One list row: the adapter's own row with its swipe menu laid out just right of it. Swiping
 * scrolls the row left, so that the menu comes into view.
 */
public class SwipeMenuLayout extends FrameLayout {

    final View content;
    private final LinearLayout menuView;
    /** The row's position in the wrapped adapter. */
    int position;

    SwipeMenuLayout(View content, final SwipeMenu menu, final PullToRefreshSwipeMenuListView listView) {
        super(content.getContext());
        this.content = content;
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        menuView = new LinearLayout(getContext());
        List<SwipeMenuItem> items = menu.getMenuItems();
        for (int i = 0; i < items.size(); i++) {
            SwipeMenuItem item = items.get(i);
            TextView button = new TextView(getContext());
            button.setGravity(Gravity.CENTER);
            button.setBackground(item.getBackground());
            button.setText(item.getTitle());
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
            button.setTextColor(item.getTitleColor());
            // A final copy of i, so that each listener reports its own item's index rather than
            // the loop's last value.
            final int index = i;
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    close();
                    listView.onMenuItemClick(position, menu, index);
                }
            });
            // The item's width in pixels is used as given, and the button takes the full height of
            // the strip.
            menuView.addView(button, new LinearLayout.LayoutParams(item.getWidth(), ViewGroup.LayoutParams.MATCH_PARENT));
        }
        addView(menuView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The row's height comes from the content alone. The strip is measured with no width
        // limit, so its width is the sum of the item widths, and with exactly the row's height.
        measureChild(content, widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), content.getMeasuredHeight());
        menuView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        content.layout(0, 0, width, content.getMeasuredHeight());
        // The strip starts at x = width, outside the row's bounds, so it shows only while the
        // layout is scrolled.
        menuView.layout(width, 0, width + menuView.getMeasuredWidth(), bottom - top);
    }

    /** Shows as much of the menu as offset pixels, within the menu's width. */
    public void swipe(int offset) {
        // The offset is clamped to the range 0 to the menu width. For a 300 px menu, 450 becomes
        // 300 and -20 becomes 0.
        scrollTo(Math.max(0, Math.min(offset, menuView.getMeasuredWidth())), 0);
    }

    /** The shown part of the menu, in pixels. */
    public int getOffset() {
        // swipe() keeps this scroll between 0 and the menu width.
        return getScrollX();
    }

    public int getMenuWidth() {
        return menuView.getMeasuredWidth();
    }

    public void open() {
        swipe(getMenuWidth());
    }

    public void close() {
        swipe(0);
    }
}
