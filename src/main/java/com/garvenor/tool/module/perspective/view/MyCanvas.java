package com.garvenor.tool.module.perspective.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.View;

/**
 * The perspective work area: the image stretched over its rectangle, the quad of the four corners
 * drawn over it, and in free mode a round handle on each corner to drag.
 */
public class MyCanvas extends View {
    private final int viewWidth;
    private final int viewHeight;
    private final Paint bitmapPaint;
    private final Paint linePaint;
    private final Paint handlePaint;
    private final Paint handleBorderPaint;
    private final float handleRadius;
    private final Path quad = new Path();

    private RectF imageRect;
    private Bitmap image;
    private RectF canvasRect;
    private PointF topLeft;
    private PointF topRight;
    private PointF bottomRight;
    private PointF bottomLeft;
    private boolean freeMode;

    public MyCanvas(Context context, float width, float height) {
        super(context);
        viewWidth = (int) width;
        viewHeight = (int) height;
        float density = context.getResources().getDisplayMetrics().density;
        handleRadius = 10 * density;

        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * density);
        linePaint.setColor(Color.parseColor("#2dcbe4"));

        handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        handlePaint.setStyle(Paint.Style.FILL);
        handlePaint.setColor(Color.parseColor("#2dcbe4"));

        handleBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        handleBorderPaint.setStyle(Paint.Style.STROKE);
        handleBorderPaint.setStrokeWidth(2 * density);
        handleBorderPaint.setColor(Color.WHITE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Always the size given at construction, whatever the parent offers.
        setMeasuredDimension(viewWidth, viewHeight);
    }

    /**
     * Shows bitmap stretched over imageRect (view pixels). setImage and setPoints must both come
     * before the first draw.
     */
    public void setImage(RectF imageRect, Bitmap bitmap) {
        this.imageRect = imageRect;
        this.image = bitmap;
        invalidate();
    }

    /**
     * Sets the quad, corners clockwise from the top-left, and the area it is drawn in; the points
     * are kept, not copied.
     */
    public void setPoints(RectF canvasRect, PointF topLeft, PointF topRight, PointF bottomRight,
                          PointF bottomLeft, Boolean freeMode) {
        this.canvasRect = canvasRect;
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomRight = bottomRight;
        this.bottomLeft = bottomLeft;
        this.freeMode = freeMode;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.clipRect(canvasRect);
        canvas.drawBitmap(image, null, imageRect, bitmapPaint);
        quad.reset();
        quad.moveTo(topLeft.x, topLeft.y);
        quad.lineTo(topRight.x, topRight.y);
        quad.lineTo(bottomRight.x, bottomRight.y);
        quad.lineTo(bottomLeft.x, bottomLeft.y);
        quad.close();
        canvas.drawPath(quad, linePaint);
        if (freeMode) {
            drawHandle(canvas, topLeft);
            drawHandle(canvas, topRight);
            drawHandle(canvas, bottomRight);
            drawHandle(canvas, bottomLeft);
        }
    }

    private void drawHandle(Canvas canvas, PointF point) {
        canvas.drawCircle(point.x, point.y, handleRadius, handlePaint);
        canvas.drawCircle(point.x, point.y, handleRadius, handleBorderPaint);
    }
}
