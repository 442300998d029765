/*
 * A scroll view that never handles or intercepts touches, so it scrolls only when code scrolls it.
 * It immediately resets itself to (0,0) and passes the scroll coordinates to a listener.
 */
package com.garvenor.tool.module.layer.view.layer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyVScrollView extends ScrollView {
    public interface OnScrollViewListener {
        void onScrolled(MyVScrollView scrollView, int x, int y, int oldx, int oldy);
    }

    private OnScrollViewListener scrollListener = null;

    public MyVScrollView(Context context) {
        super(context);
    }

    public MyVScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyVScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollViewListener(OnScrollViewListener list) {
        this.scrollListener = list;
    }

    /**
     * 监控滚动距离
     */
    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        // Any move away from the origin makes scrollTo call this method again with (0,0). The
        // listener therefore first gets that reset report and then the original one.
        scrollTo(0, 0);
        if (this.scrollListener != null) {
            scrollListener.onScrolled(this, x, y, oldx, oldy);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }


}
