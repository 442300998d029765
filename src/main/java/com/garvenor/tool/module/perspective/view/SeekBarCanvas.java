package com.garvenor.tool.module.perspective.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * The keystone slider: a track across the view with its middle (no correction) marked, the stretch
 * from the middle to the thumb highlighted, and the thumb at the x the activity sets. The activity
 * does the touch handling and turns x into the -50..+50 amount.
 */
public class SeekBarCanvas extends View {
    private final int viewWidth;
    private final int viewHeight;
    private final Paint trackPaint;
    private final Paint valuePaint;
    private final Paint thumbPaint;
    private final float density;

    private RectF rect;
    private float progress;

    public SeekBarCanvas(Context context, int width, int height) {
        super(context);
        viewWidth = width;
        viewHeight = height;
        density = context.getResources().getDisplayMetrics().density;

        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setStrokeWidth(2 * density);
        trackPaint.setColor(Color.parseColor("#888888"));

        valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        valuePaint.setStrokeWidth(3 * density);
        valuePaint.setColor(Color.parseColor("#2dcbe4"));

        thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        thumbPaint.setStyle(Paint.Style.FILL);
        thumbPaint.setColor(Color.WHITE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Always the size given at construction, whatever the parent offers.
        setMeasuredDimension(viewWidth, viewHeight);
    }

    /**
     * Moves the thumb to x (view pixels); the track runs along the vertical middle of rect. Must
     * come before the first draw.
     */
    public void setProgress(RectF rect, float x) {
        this.rect = rect;
        this.progress = x;
        invalidate();
    }

    public void update(RectF rect, float x) {
        setProgress(rect, x);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = rect.centerY();
        float middle = viewWidth / 2f;
        canvas.drawLine(0, centerY, viewWidth, centerY, trackPaint);
        canvas.drawLine(middle, centerY - 6 * density, middle, centerY + 6 * density, trackPaint);
        canvas.drawLine(middle, centerY, progress, centerY, valuePaint);
        canvas.drawCircle(progress, centerY, rect.height() / 4, thumbPaint);
    }
}
