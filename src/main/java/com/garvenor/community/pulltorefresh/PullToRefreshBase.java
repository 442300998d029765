/*
 * Builds a header, the subclass's refreshable view and a footer as its three children.
 * onInterceptTouchEvent decides for each gesture whether to take over a vertical drag, and
 * onTouchEvent then sizes the header or footer to half the finger's travel. Releasing at or past
 * refreshHeight sets refreshing, holds that layout at refreshHeight and calls the listener; until
 * onRefreshComplete hides both layouts, every touch goes to the child. Subclasses supply the view
 * and the two readiness checks.
 */
package com.garvenor.community.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * A vertical layout that wraps a scrolling view between a header and a footer. Pulling down at the
 * top (PULL_FROM_START) or up at the bottom (PULL_FROM_END) past a threshold and releasing calls
 * the OnRefreshListener; the caller ends the refresh with onRefreshComplete.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    private final LoadingLayout headerLayout, footerLayout;
    private final int touchSlop, refreshHeight;
    /**
     * mode limits which ends may be pulled; currentMode records which end the current drag came
     * from and is set in onInterceptTouchEvent.
     */
    private Mode mode = Mode.PULL_FROM_START;
    private Mode currentMode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> onRefreshListener;
    private boolean beingDragged, refreshing;
    /**
     * Set on ACTION_DOWN; each drag distance is measured from it.
     */
    private float initialY;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 60dp in pixels, e.g. 120px at density 2; it is both the release threshold and the height
        // held while refreshing.
        refreshHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
        headerLayout = new LoadingLayout(context);
        footerLayout = new LoadingLayout(context);
        // Runs during this constructor, so a subclass implementation cannot rely on its own
        // fields, which are not yet set.
        refreshableView = createRefreshableView(context, attrs);
        // Header and footer start at height 0 and appear only through show; the weighted
        // refreshable view takes the remaining space.
        addView(headerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addView(footerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    /** Children declared inside this view in a layout go into the refreshable view. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // The header, footer and refreshable view are excluded so that the constructor's own
        // addView calls still reach this layout.
        if (refreshableView instanceof ViewGroup && child != headerLayout && child != footerLayout
                && child != refreshableView) {
            ((ViewGroup) refreshableView).addView(child, index, params);
        } else {
            super.addView(child, index, params);
        }
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
    }

    public final Mode getMode() {
        return mode;
    }

    /** The end pulled for the refresh in progress, or the last one. */
    public final Mode getCurrentMode() {
        return currentMode;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
    }

    public final boolean isRefreshing() {
        return refreshing;
    }

    public final ILoadingLayout getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
        // Returns one layout: the header when includeStart is true, otherwise the footer;
        // includeEnd is not read.
        return includeStart ? headerLayout : footerLayout;
    }

    public final void onRefreshComplete() {
        refreshing = false;
        headerLayout.hide();
        footerLayout.hide();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While a refresh runs or pulling is disabled, every event goes to the child.
        if (refreshing || mode == Mode.DISABLED) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new gesture clears any earlier drag state.
                initialY = event.getY();
                beingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // dy is positive for a downward move; it must exceed touchSlop before a pull
                // counts, e.g. with a slop of 8px a 5px move stays with the child.
                float dy = event.getY() - initialY;
                if (dy > touchSlop && mode.permitsPullFromStart() && isReadyForPullStart()) {
                    currentMode = Mode.PULL_FROM_START;
                    beingDragged = true;
                } else if (dy < -touchSlop && mode.permitsPullFromEnd() && isReadyForPullEnd()) {
                    currentMode = Mode.PULL_FROM_END;
                    beingDragged = true;
                }
                break;
            default:
                break;
        }
        // Once true, this layout takes the rest of the gesture and the following events go to
        // onTouchEvent.
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!beingDragged) {
            return false;
        }
        // Half the finger's travel in whole pixels, e.g. a 241.6px drag gives 241 / 2 = 120.
        int distance = (int) Math.abs(event.getY() - initialY) / 2;
        LoadingLayout layout = currentMode == Mode.PULL_FROM_START ? headerLayout : footerLayout;
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // The release label shows once the layout reaches refreshHeight.
                layout.show(distance, distance >= refreshHeight, false);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                beingDragged = false;
                // Without a listener a full pull only hides the layout, and refreshing never
                // becomes true.
                if (distance >= refreshHeight && onRefreshListener != null) {
                    refreshing = true;
                    layout.show(refreshHeight, true, true);
                    onRefreshListener.onRefresh(this);
                } else {
                    layout.hide();
                }
                break;
            default:
                break;
        }
        // Returning true keeps the rest of the gesture's events coming here.
        return true;
    }
}
