package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for CropImageView of ArthurHub's Android-Image-Cropper
 * (com.theartofdev.edmodo:android-image-cropper, not served): a small working crop view with only
 * the members the app calls. It shows the bitmap fitted and centred, with a crop window the user
 * moves by dragging inside it and resizes by dragging a corner. The window is kept in the bitmap's
 * own pixels, as the library's getCropRect gives it.
 */
public class CropImageView extends View {

    private Bitmap bitmap;
    // The crop window in bitmap pixels
    private final RectF window = new RectF();
    // Bitmap pixels to view pixels: view = bitmap * scale + offset
    private float scale = 1;
    private float offsetX, offsetY;
    private final float touchRadius;
    // -1 none, 0 move, 1..4 corners clockwise from top-left
    private int dragMode = -1;
    private float lastX, lastY;

    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint shadePaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        touchRadius = 24 * density;
        shadePaint.setColor(0x99000000);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * density);
    }

    /**
     * Shows the bitmap; the crop window becomes the whole bitmap.
     */
    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        if (bitmap != null) {
            window.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        }
        invalidate();
    }

    /**
     * Sets the crop window, in bitmap pixels; it is cut to the bitmap.
     */
    public void setCropRect(Rect rect) {
        window.set(rect);
        if (bitmap != null && !window.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight())) {
            window.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        }
        invalidate();
    }

    /**
     * The crop window in bitmap pixels, or null without a bitmap.
     */
    public Rect getCropRect() {
        if (bitmap == null) {
            return null;
        }
        Rect rect = new Rect();
        window.round(rect);
        return rect;
    }

    /**
     * The part of the bitmap inside the crop window, or null without a bitmap.
     */
    public Bitmap getCroppedImage() {
        Rect rect = getCropRect();
        if (rect == null) {
            return null;
        }
        return Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height());
    }

    private void updateFit() {
        scale = Math.min(getWidth() * 1f / bitmap.getWidth(), getHeight() * 1f / bitmap.getHeight());
        offsetX = (getWidth() - bitmap.getWidth() * scale) / 2;
        offsetY = (getHeight() - bitmap.getHeight() * scale) / 2;
    }

    private RectF windowOnView() {
        return new RectF(window.left * scale + offsetX, window.top * scale + offsetY,
                window.right * scale + offsetX, window.bottom * scale + offsetY);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        updateFit();
        RectF image = new RectF(offsetX, offsetY, offsetX + bitmap.getWidth() * scale, offsetY + bitmap.getHeight() * scale);
        canvas.drawBitmap(bitmap, null, image, bitmapPaint);
        RectF w = windowOnView();
        canvas.drawRect(image.left, image.top, image.right, w.top, shadePaint);
        canvas.drawRect(image.left, w.bottom, image.right, image.bottom, shadePaint);
        canvas.drawRect(image.left, w.top, w.left, w.bottom, shadePaint);
        canvas.drawRect(w.right, w.top, image.right, w.bottom, shadePaint);
        canvas.drawRect(w, borderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                updateFit();
                RectF w = windowOnView();
                if (near(x, y, w.left, w.top)) {
                    dragMode = 1;
                } else if (near(x, y, w.right, w.top)) {
                    dragMode = 2;
                } else if (near(x, y, w.right, w.bottom)) {
                    dragMode = 3;
                } else if (near(x, y, w.left, w.bottom)) {
                    dragMode = 4;
                } else if (w.contains(x, y)) {
                    dragMode = 0;
                } else {
                    dragMode = -1;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                drag((x - lastX) / scale, (y - lastY) / scale);
                invalidate();
                break;
            default:
                dragMode = -1;
                break;
        }
        lastX = x;
        lastY = y;
        return true;
    }

    private boolean near(float x, float y, float px, float py) {
        return Math.abs(x - px) < touchRadius && Math.abs(y - py) < touchRadius;
    }

    /**
     * Moves the window or one corner by (dx, dy) bitmap pixels, inside the bitmap and no smaller
     * than two touch radii on the view.
     */
    private void drag(float dx, float dy) {
        float w = bitmap.getWidth();
        float h = bitmap.getHeight();
        float min = Math.min(2 * touchRadius / scale, Math.min(w, h));
        switch (dragMode) {
            case 0:
                dx = Math.max(-window.left, Math.min(dx, w - window.right));
                dy = Math.max(-window.top, Math.min(dy, h - window.bottom));
                window.offset(dx, dy);
                break;
            case 1:
                window.left = Math.max(0, Math.min(window.left + dx, window.right - min));
                window.top = Math.max(0, Math.min(window.top + dy, window.bottom - min));
                break;
            case 2:
                window.right = Math.min(w, Math.max(window.right + dx, window.left + min));
                window.top = Math.max(0, Math.min(window.top + dy, window.bottom - min));
                break;
            case 3:
                window.right = Math.min(w, Math.max(window.right + dx, window.left + min));
                window.bottom = Math.min(h, Math.max(window.bottom + dy, window.top + min));
                break;
            case 4:
                window.left = Math.max(0, Math.min(window.left + dx, window.right - min));
                window.bottom = Math.min(h, Math.max(window.bottom + dy, window.top + min));
                break;
        }
    }
}
