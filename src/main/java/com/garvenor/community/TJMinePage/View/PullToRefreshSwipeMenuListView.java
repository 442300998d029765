/*
 * Extends ListView with pull-to-refresh, load-more and per-row swipe menus, all driven from
 * onTouchEvent. The header and footer are plain TextViews whose height and text show progress. The
 * refreshing and loading flags block a second request until the owner calls stopRefresh or
 * stopLoadMore. Rows are SwipeMenuLayouts built by SwipeMenuAdapter, which setAdapter puts around
 * any other adapter. The list tracks the row under the finger and the row left open, so a touch
 * outside an open menu closes it first.
 */
package com.garvenor.community.TJMinePage.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.garvenor.community.TJMinePage.View.swipemenulistview.SwipeMenu;
import com.garvenor.community.TJMinePage.View.swipemenulistview.SwipeMenuAdapter;
import com.garvenor.community.TJMinePage.View.swipemenulistview.SwipeMenuCreator;
import com.garvenor.community.TJMinePage.View.swipemenulistview.SwipeMenuLayout;

/**
 * A list whose rows show their swipe menu when swiped to the left. Pulled down from its top, it
 * refreshes; its footer loads more when tapped or when the list is pulled up at its end. The
 * refresh header is row 0, so item click positions start at 1, while menu clicks give the
 * adapter's own position.
 */
public class PullToRefreshSwipeMenuListView extends ListView {

    public interface OnRefreshLoadListener {
        void onRefresh();

        void onLoadMore();
    }

    public interface OnMenuItemClickListener {
        void onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    /** A pull moves the header by this fraction of the finger's way. */
    private static final float PULL_RATIO = 1.8f;

    private final TextView headerView, footerView;
    /**
     * barHeight is 50dp in pixels, such as 150 at density 3.0, and sets both bar sizes and the
     * refresh and load-more thresholds. touchSlop is the system distance a finger must move before
     * a swipe starts.
     */
    private final int barHeight, touchSlop;
    /**
     * refreshing and loading stay true from the start of a request until stopRefresh or
     * stopLoadMore. swiping stays true from the move that starts a row swipe until the finger
     * lifts.
     */
    private boolean pullRefreshEnable = true, pullLoadEnable = true, refreshing, loading, swiping;
    private OnRefreshLoadListener refreshLoadListener;
    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener menuItemClickListener;
    /**
     * touchedRow is the swipe row under the last press, null for the header, footer or empty
     * space; openRow is the row left open after a swipe.
     */
    private SwipeMenuLayout touchedRow, openRow;
    private float downX, downY, lastY;
    /**
     * The touched row's offset at the press, so a swipe on an already open row continues from its
     * open width.
     */
    private int startOffset;

    public PullToRefreshSwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        barHeight = (int) (50 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerView = createBar("下拉刷新", 0);
        addHeaderView(headerView, null, false);
        footerView = createBar("查看更多", barHeight);
        footerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        addFooterView(footerView, null, false);
    }

    private TextView createBar(String text, int height) {
        TextView bar = new TextView(getContext());
        bar.setGravity(Gravity.CENTER);
        bar.setText(text);
        bar.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, height));
        return bar;
    }

    private static void setBarHeight(View bar, int height) {
        // Negative heights, which an upward pull produces, are clamped to 0.
        bar.getLayoutParams().height = Math.max(0, height);
        bar.requestLayout();
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        // Turning load-more off also collapses the footer; startLoadMore checks the same flag, so
        // taps and pulls do nothing meanwhile.
        setBarHeight(footerView, enable ? barHeight : 0);
    }

    public void setXListViewListener(OnRefreshLoadListener listener) {
        refreshLoadListener = listener;
    }

    public void stopRefresh() {
        refreshing = false;
        headerView.setText("下拉刷新");
        setBarHeight(headerView, 0);
    }

    public void stopLoadMore() {
        loading = false;
        footerView.setText("查看更多");
    }

    private void startLoadMore() {
        // The loading flag keeps a second tap or pull from calling onLoadMore before stopLoadMore.
        if (pullLoadEnable && !loading && refreshLoadListener != null) {
            loading = true;
            footerView.setText("正在加载...");
            refreshLoadListener.onLoadMore();
        }
    }

    public void setMenuCreator(SwipeMenuCreator creator) {
        menuCreator = creator;
    }

    public SwipeMenuCreator getMenuCreator() {
        return menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        menuItemClickListener = listener;
    }

    /** Called by a row when one of its menu buttons is tapped; the row has closed already. */
    public void onMenuItemClick(int position, SwipeMenu menu, int index) {
        openRow = null;
        if (menuItemClickListener != null) {
            menuItemClickListener.onMenuItemClick(position, menu, index);
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // A new adapter brings new rows, so no old row can still count as open.
        openRow = null;
        super.setAdapter(adapter instanceof SwipeMenuAdapter ? adapter : new SwipeMenuAdapter(getContext(), adapter));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            downX = ev.getX();
            downY = lastY = ev.getY();
            // pointToPosition minus the first visible position gives the child index; a point on
            // no row gives -1, a negative index and a null child.
            View child = getChildAt(pointToPosition((int) downX, (int) downY) - getFirstVisiblePosition());
            touchedRow = child instanceof SwipeMenuLayout ? (SwipeMenuLayout) child : null;
            if (openRow != null && openRow != touchedRow) {
                // a touch beside the open menu only closes it
                openRow.close();
                openRow = null;
                touchedRow = null;
                return true;
            }
            startOffset = touchedRow == null ? 0 : touchedRow.getOffset();
            break;
        case MotionEvent.ACTION_MOVE:
            float dx = ev.getX() - downX;
            // A swipe starts only on a row, once the finger passes touchSlop, and only when the
            // move is more sideways than vertical; for example, dx 30 and dy 10 against a slop of
            // 24 starts one.
            if (!swiping && touchedRow != null && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                swiping = true;
                // A copy of the event turned into ACTION_CANCEL makes ListView drop its pending
                // press or scroll, because the row now takes the gesture.
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(cancel);
                cancel.recycle();
            }
            if (swiping) {
                // A leftward move gives a negative dx, so the offset grows: from 0, a dx of -120
                // swipes the row to 120.
                touchedRow.swipe(startOffset - (int) dx);
                return true;
            }
            float dy = ev.getY() - lastY;
            lastY = ev.getY();
            int headerHeight = headerView.getLayoutParams().height;
            // The header grows only while the first row is shown, and once it has height it
            // follows moves both ways. dy is taken from the previous move and divided by
            // PULL_RATIO, so a 90 px step adds 50 px.
            if (pullRefreshEnable && !refreshing && getFirstVisiblePosition() == 0 && (headerHeight > 0 || dy > 0)) {
                headerHeight += (int) (dy / PULL_RATIO);
                setBarHeight(headerView, headerHeight);
                headerView.setText(headerHeight > barHeight ? "松开刷新数据" : "下拉刷新");
                setSelection(0);
            }
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            if (swiping) {
                swiping = false;
                // Past half the menu's width the row snaps open, such as at 130 with a 240 px
                // menu; at 120 or less it closes.
                if (touchedRow.getOffset() > touchedRow.getMenuWidth() / 2) {
                    touchedRow.open();
                    openRow = touchedRow;
                } else {
                    touchedRow.close();
                    openRow = null;
                }
                return true;
            }
            if (!refreshing && headerView.getLayoutParams().height > 0) {
                // A showing header takes precedence over load-more. Released beyond barHeight with
                // a listener set, the header settles at barHeight while onRefresh runs; otherwise
                // it collapses to 0.
                if (headerView.getLayoutParams().height > barHeight && refreshLoadListener != null) {
                    refreshing = true;
                    headerView.setText("正在刷新...");
                    setBarHeight(headerView, barHeight);
                    refreshLoadListener.onRefresh();
                } else {
                    setBarHeight(headerView, 0);
                }
            } else if (getLastVisiblePosition() == getCount() - 1 && downY - ev.getY() > barHeight) {
                // Load-more by pull needs the last row, the footer, in view and the finger moved
                // up more than barHeight since the press, such as 160 px against 150.
                startLoadMore();
            }
            break;
        }
        return super.onTouchEvent(ev);
    }
}
