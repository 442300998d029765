package com.garvenor.tool.module.crop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * The layer over a crop screen's image: it dims everything outside the crop box, draws the chosen
 * shape mask stretched over the box and outlines the box. The box is in this view's coordinates.
 */
public class ShelterView extends View {

    private final int fixedWidth;
    private final int fixedHeight;
    private final RectF visibleRect = new RectF();
    private Bitmap mask;
    private final Paint shadePaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint maskPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

    /**
     * A view of the given size in pixels, for a parent that adds it without layout params.
     */
    public ShelterView(Context context, int width, int height) {
        super(context);
        fixedWidth = width;
        fixedHeight = height;
        shadePaint.setColor(0x99000000);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * A view sized by its layout params.
     */
    public ShelterView(Context context) {
        this(context, 0, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (fixedWidth > 0 && fixedHeight > 0) {
            setMeasuredDimension(fixedWidth, fixedHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * The crop box; the rect is copied.
     */
    public void setVisibleRectF(RectF rect) {
        visibleRect.set(rect);
        invalidate();
    }

    /**
     * The shape mask drawn over the box: opaque where the crop cuts the image away.
     */
    public void setMask(Bitmap mask) {
        this.mask = mask;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // Four bands around the box: above, below, left and right of it.
        canvas.drawRect(0, 0, w, visibleRect.top, shadePaint);
        canvas.drawRect(0, visibleRect.bottom, w, h, shadePaint);
        canvas.drawRect(0, visibleRect.top, visibleRect.left, visibleRect.bottom, shadePaint);
        canvas.drawRect(visibleRect.right, visibleRect.top, w, visibleRect.bottom, shadePaint);
        if (mask != null) {
            canvas.drawBitmap(mask, null, visibleRect, maskPaint);
        }
        canvas.drawRect(visibleRect, borderPaint);
    }
}
