package com.garvenor.tool.module.crop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

/**
 * A horizontal ruler that is dragged or flung under a fixed centre marker. Tick i (0 at the left
 * end of the range) lies scaleWidth * i px along the ruler, so the value under the centre is
 * scrollX / scaleWidth; every change of it, a drag or a scrollTo, goes to the listener.
 */
public class HorizontalScaleView extends View {

    private int scaleMin = 0;
    private int scaleMax = 100;
    private int scaleDefault = 0;
    private int scaleWidth = 10;
    // 0: ticks hang from the top edge, 1: they stand on the bottom edge
    private int direction = 0;
    private OnScaleChangeListener listener;

    private final OverScroller scroller;
    private VelocityTracker velocityTracker;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private boolean flinging;
    private float downX;
    private int downScrollX;

    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public HorizontalScaleView(Context context) {
        super(context);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        float density = context.getResources().getDisplayMetrics().density;
        tickPaint.setColor(Color.WHITE);
        tickPaint.setStrokeWidth(density);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(10 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * The values at the two ends of the ruler.
     */
    public void setScaleRange(int min, int max) {
        scaleMin = min;
        scaleMax = max;
        scrollToDefault();
    }

    /**
     * The value first shown under the centre marker.
     */
    public void setScaleDefault(int value) {
        scaleDefault = value;
        scrollToDefault();
    }

    /**
     * Pixels between two neighbouring ticks.
     */
    public void setScaleWidth(int width) {
        scaleWidth = width;
        scrollToDefault();
    }

    public void setDirection(int direction) {
        this.direction = direction;
        invalidate();
    }

    public void setOnScaleChangeListener(OnScaleChangeListener listener) {
        this.listener = listener;
    }

    private void scrollToDefault() {
        scrollTo((scaleDefault - scaleMin) * scaleWidth, 0);
    }

    private int maxScrollX() {
        return (scaleMax - scaleMin) * scaleWidth;
    }

    /**
     * Keeps the centre inside the ruler and scrolls only horizontally.
     */
    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(Math.max(0, Math.min(x, maxScrollX())), 0);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            float exact = l * 1f / scaleWidth;
            listener.onValueChanged(Math.round(exact), exact);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                flinging = false;
                downX = event.getX();
                downScrollX = getScrollX();
                if (listener != null) {
                    listener.onScrollStart();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging right moves the ruler right, so smaller values come under the marker.
                scrollTo(downScrollX + (int) (downX - event.getX()), 0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int velocity = (int) velocityTracker.getXVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (Math.abs(velocity) > minFlingVelocity) {
                    flinging = true;
                    scroller.fling(getScrollX(), 0, -velocity, 0, 0, maxScrollX(), 0, 0);
                    postInvalidateOnAnimation();
                } else if (listener != null) {
                    listener.onScrollEnd();
                }
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidateOnAnimation();
        } else if (flinging) {
            flinging = false;
            if (listener != null) {
                listener.onScrollEnd();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int height = getHeight();
        int centre = getWidth() / 2;
        // Only the ticks that can be on screen at this scroll position.
        int first = Math.max(0, (getScrollX() - centre) / scaleWidth - 1);
        int last = Math.min(scaleMax - scaleMin, (getScrollX() + centre) / scaleWidth + 1);
        for (int i = first; i <= last; i++) {
            float x = centre + i * scaleWidth;
            boolean longTick = (scaleMin + i) % 5 == 0;
            float length = longTick ? height / 2f : height / 4f;
            float textY;
            if (direction == 0) {
                canvas.drawLine(x, 0, x, length, tickPaint);
                textY = length + textPaint.getTextSize();
            } else {
                canvas.drawLine(x, height, x, height - length, tickPaint);
                textY = height - length - textPaint.getTextSize() / 2;
            }
            if (longTick) {
                String label = listener != null ? listener.getLabel(i) : null;
                canvas.drawText(label != null ? label : String.valueOf(scaleMin + i), x, textY, textPaint);
            }
        }
    }
}
