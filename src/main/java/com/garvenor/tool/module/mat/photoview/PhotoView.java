package com.garvenor.tool.module.mat.photoview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.OverScroller;

/**
 * Image view that fits its picture into the widget and, once enableZoom is called, lets the user
 * pinch-zoom, drag, fling and double-tap to zoom. The picture is placed by a fit-centre base
 * matrix followed by transformMatrix, which the gesture helpers of this package change and
 * applyMatrix puts on screen.
 */
public class PhotoView extends ImageView {

    /**
     * Gives the top edge of the clip rectangle while a clip animation runs.
     */
    public interface ClipState {
        float calculateTop();
    }

    int animaDuration = 300;
    float maxScale = 3.0F;

    final Transform transform = new Transform();

    OnClickListener clickListener;
    OnLongClickListener longClickListener;
    final Runnable clickRunnable = new ClickRunnable(this);

    boolean translating;
    boolean pinching;
    boolean rotating;
    boolean scrollableX;
    boolean scrollableY;
    boolean zoomedIn;

    /** The picture as it is shown now. */
    final RectF imageRect = new RectF();
    /** The widget's own bounds. */
    final RectF widgetRect = new RectF();
    /** Where a drag starts to meet resistance; set by prepareDrag. */
    final RectF limitRect = new RectF();
    /** The picture fitted into the widget, before transformMatrix. */
    final RectF baseRect = new RectF();
    final RectF tempRect = new RectF();

    final Matrix transformMatrix = new Matrix();
    final Matrix tempMatrix = new Matrix();
    private final Matrix baseMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();

    final PointF scaleCenter = new PointF();
    final PointF rotateCenter = new PointF();

    float degrees;
    float scale = 1.0F;
    float translateX;
    float translateY;
    /** Half the size of baseRect, so that the picture's centre can be put on rotateCenter. */
    float centerOffsetX;
    float centerOffsetY;

    private RectF clipRect;
    private boolean zoomEnabled;
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.setScaleType(ScaleType.MATRIX);
        gestureDetector = new GestureDetector(context, new GestureListener(this));
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener(this));
    }

    /**
     * Turns the gestures on. Until then touches go to the plain view, so a click still reaches the
     * click listener.
     */
    public void enableZoom() {
        zoomEnabled = true;
    }

    /**
     * Drops the zoom, drag and clip left from the picture shown before, so the next picture starts
     * fitted to the widget.
     */
    public void clearPreview() {
        transform.stop();
        transformMatrix.reset();
        scale = 1.0F;
        degrees = 0;
        translateX = 0;
        translateY = 0;
        zoomedIn = false;
        clipRect = null;
        applyMatrix();
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);
        clickListener = l;
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener l) {
        super.setOnLongClickListener(l);
        longClickListener = l;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // ImageView's constructor may set a drawable before this class's fields exist.
        if (baseMatrix != null) {
            initBase();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        initBase();
    }

    /**
     * Fits the drawable into the widget; needs both a drawable with a size and a laid-out widget.
     */
    private void initBase() {
        Drawable drawable = getDrawable();
        if (drawable == null || getWidth() == 0 || getHeight() == 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        widgetRect.set(0, 0, getWidth(), getHeight());
        tempRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        baseMatrix.setRectToRect(tempRect, widgetRect, Matrix.ScaleToFit.CENTER);
        baseMatrix.mapRect(baseRect, tempRect);
        centerOffsetX = baseRect.width() / 2;
        centerOffsetY = baseRect.height() / 2;
        applyMatrix();
    }

    /**
     * Shows the picture through the base matrix and transformMatrix, and updates imageRect and the
     * scrollable flags from the result.
     */
    void applyMatrix() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(transformMatrix);
        setImageMatrix(drawMatrix);
        transformMatrix.mapRect(imageRect, baseRect);
        scrollableX = Math.round(imageRect.width()) > widgetRect.width();
        scrollableY = Math.round(imageRect.height()) > widgetRect.height();
    }

    /**
     * Builds the placement from the parameters: picture centre on rotateCenter, rotated by
     * degrees, scaled by s about scaleCenter, then moved by translateX/Y.
     */
    private void composeMatrix(Matrix matrix, float s) {
        matrix.reset();
        matrix.postTranslate(-baseRect.left, -baseRect.top);
        matrix.postTranslate(rotateCenter.x, rotateCenter.y);
        matrix.postTranslate(-centerOffsetX, -centerOffsetY);
        matrix.postRotate(degrees, rotateCenter.x, rotateCenter.y);
        matrix.postScale(s, s, scaleCenter.x, scaleCenter.y);
        matrix.postTranslate(translateX, translateY);
    }

    /**
     * Queues the move that would bring rect back into the widget: centred on an axis where it is
     * smaller than the widget, otherwise with no gap at either edge. The caller starts transform.
     */
    void resetTranslate(RectF rect) {
        float dx = 0;
        float dy = 0;
        if (rect.width() <= widgetRect.width()) {
            dx = widgetRect.centerX() - rect.centerX();
        } else if (rect.left > widgetRect.left) {
            dx = widgetRect.left - rect.left;
        } else if (rect.right < widgetRect.right) {
            dx = widgetRect.right - rect.right;
        }
        if (rect.height() <= widgetRect.height()) {
            dy = widgetRect.centerY() - rect.centerY();
        } else if (rect.top > widgetRect.top) {
            dy = widgetRect.top - rect.top;
        } else if (rect.bottom < widgetRect.bottom) {
            dy = widgetRect.bottom - rect.bottom;
        }
        if (dx != 0 || dy != 0) {
            transform.animateTranslate(translateX, translateY, translateX + dx, translateY + dy);
        }
    }

    /**
     * Whether the picture still overhangs the widget on the side a scroll by distanceX moves it
     * towards.
     */
    boolean canScrollHorizontal(float distanceX) {
        if (imageRect.width() <= widgetRect.width()) {
            return false;
        }
        if (distanceX < 0 && Math.round(imageRect.left) >= widgetRect.left) {
            return false;
        }
        return !(distanceX > 0 && Math.round(imageRect.right) <= widgetRect.right);
    }

    boolean canScrollVertical(float distanceY) {
        if (imageRect.height() <= widgetRect.height()) {
            return false;
        }
        if (distanceY < 0 && Math.round(imageRect.top) >= widgetRect.top) {
            return false;
        }
        return !(distanceY > 0 && Math.round(imageRect.bottom) <= widgetRect.bottom);
    }

    /**
     * Sets limitRect: the widget's edges on an axis where the picture is larger, otherwise the
     * picture's centred position.
     */
    void prepareDrag() {
        if (imageRect.width() >= widgetRect.width()) {
            limitRect.left = widgetRect.left;
            limitRect.right = widgetRect.right;
        } else {
            limitRect.left = widgetRect.centerX() - imageRect.width() / 2;
            limitRect.right = widgetRect.centerX() + imageRect.width() / 2;
        }
        if (imageRect.height() >= widgetRect.height()) {
            limitRect.top = widgetRect.top;
            limitRect.bottom = widgetRect.bottom;
        } else {
            limitRect.top = widgetRect.centerY() - imageRect.height() / 2;
            limitRect.bottom = widgetRect.centerY() + imageRect.height() / 2;
        }
    }

    /**
     * Damps a drag past limitRect: the further the edge is already past it (overScroll, the edge
     * minus the limit), the less of distanceX is kept, down to none at a third of the widget.
     */
    float resistanceX(float overScroll, float distanceX) {
        return resistance(overScroll, distanceX, widgetRect.width());
    }

    float resistanceY(float overScroll, float distanceY) {
        return resistance(overScroll, distanceY, widgetRect.height());
    }

    private float resistance(float overScroll, float distance, float size) {
        float limit = size / 3;
        if (limit <= 0) {
            return 0;
        }
        // A negative distance moves the picture towards the far edge, where the leading edge is
        // past its limit when overScroll is positive; a positive one the other way round.
        float over = distance < 0 ? Math.max(0, overScroll) : Math.max(0, -overScroll);
        return distance * (1 - Math.min(over, limit) / limit);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (!zoomEnabled) {
            return super.dispatchTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_POINTER_DOWN) {
            pinching = true;
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            rebound();
        }
        return true;
    }

    /**
     * After the fingers lift, with no fling or double-tap animation running: brings the scale back
     * into [1, maxScale] and the picture back into the widget.
     */
    private void rebound() {
        if (transform.running || baseRect.isEmpty()) {
            return;
        }
        float endScale = Math.max(1.0F, Math.min(scale, maxScale));
        // The current placement is expressed around the picture's centre, as the double tap does,
        // so that the scale animation starts where the picture is.
        float cx = imageRect.centerX();
        float cy = imageRect.centerY();
        scaleCenter.set(cx, cy);
        rotateCenter.set(cx, cy);
        translateX = 0;
        translateY = 0;
        composeMatrix(tempMatrix, endScale);
        tempMatrix.mapRect(tempRect, baseRect);
        resetTranslate(tempRect);
        if (endScale != scale) {
            transform.animateScale(scale, endScale);
        }
        zoomedIn = endScale > 1.0F;
        transform.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (clipRect != null) {
            canvas.save();
            canvas.clipRect(clipRect);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        transform.stop();
        removeCallbacks(clickRunnable);
        super.onDetachedFromWindow();
    }

    /**
     * One value moving from a start to an end over a duration, decelerating.
     */
    private static class Tween {
        private static final Interpolator INTERPOLATOR = new DecelerateInterpolator();
        boolean active;
        private float from;
        private float to;
        private long startTime;
        private int duration;

        void begin(float from, float to, int duration) {
            this.from = from;
            this.to = to;
            this.duration = Math.max(1, duration);
            startTime = AnimationUtils.currentAnimationTimeMillis();
            active = true;
        }

        /**
         * The value at time now; the tween ends once its duration has passed.
         */
        float valueAt(long now) {
            if (!active) {
                return to;
            }
            float fraction = (now - startTime) / (float) duration;
            if (fraction >= 1) {
                active = false;
                return to;
            }
            return from + (to - from) * INTERPOLATOR.getInterpolation(Math.max(0, fraction));
        }
    }

    /**
     * Runs the queued scale, rotate, move-back, fling and clip animations frame by frame until they
     * have all ended.
     */
    class Transform implements Runnable {
        boolean running;

        private final Tween scaleTween = new Tween();
        private final Tween rotateTween = new Tween();
        private final Tween moveXTween = new Tween();
        private final Tween moveYTween = new Tween();
        private final Tween clipXTween = new Tween();
        private final Tween clipYTween = new Tween();
        private final OverScroller flingScroller = new OverScroller(getContext());
        private boolean flinging;
        private int lastFlingX;
        private int lastFlingY;
        private ClipState clipState;

        void animateScale(float from, float to) {
            scaleTween.begin(from, to, animaDuration);
        }

        void animateRotate(int from, int to) {
            rotateTween.begin(from, to, animaDuration);
        }

        void animateTranslate(float fromX, float fromY, float toX, float toY) {
            moveXTween.begin(fromX, toX, animaDuration);
            moveYTween.begin(fromY, toY, animaDuration);
        }

        /**
         * Flings the picture with the given speed (pixels per second), no further than the edges
         * of the widget allow.
         */
        void animateFling(float velocityX, float velocityY) {
            int minX = Math.round(Math.min(0, widgetRect.right - imageRect.right));
            int maxX = Math.round(Math.max(0, widgetRect.left - imageRect.left));
            int minY = Math.round(Math.min(0, widgetRect.bottom - imageRect.bottom));
            int maxY = Math.round(Math.max(0, widgetRect.top - imageRect.top));
            lastFlingX = 0;
            lastFlingY = 0;
            flingScroller.fling(0, 0, Math.round(velocityX), Math.round(velocityY),
                    minX, maxX, minY, maxY);
            flinging = true;
        }

        /**
         * Clips the picture to a part of its size: the width fraction goes from fromX to
         * fromX + deltaX and the height fraction likewise, over duration ms. The clip is centred,
         * or has the top state gives.
         */
        void animateClip(float fromX, float fromY, float deltaX, float deltaY, int duration,
                ClipState state) {
            clipXTween.begin(fromX, fromX + deltaX, duration);
            clipYTween.begin(fromY, fromY + deltaY, duration);
            clipState = state;
        }

        void start() {
            running = true;
            removeCallbacks(this);
            postOnAnimation(this);
        }

        void stop() {
            running = false;
            removeCallbacks(this);
            scaleTween.active = false;
            rotateTween.active = false;
            moveXTween.active = false;
            moveYTween.active = false;
            clipXTween.active = false;
            clipYTween.active = false;
            flingScroller.forceFinished(true);
            flinging = false;
        }

        @Override
        public void run() {
            if (!running) {
                return;
            }
            long now = AnimationUtils.currentAnimationTimeMillis();
            boolean rebuild = false;
            if (scaleTween.active) {
                scale = scaleTween.valueAt(now);
                rebuild = true;
            }
            if (rotateTween.active) {
                degrees = rotateTween.valueAt(now);
                rebuild = true;
            }
            float dx = 0;
            float dy = 0;
            if (moveXTween.active || moveYTween.active) {
                dx += moveXTween.valueAt(now) - translateX;
                dy += moveYTween.valueAt(now) - translateY;
            }
            if (flinging) {
                flinging = flingScroller.computeScrollOffset();
                dx += flingScroller.getCurrX() - lastFlingX;
                dy += flingScroller.getCurrY() - lastFlingY;
                lastFlingX = flingScroller.getCurrX();
                lastFlingY = flingScroller.getCurrY();
            }
            translateX += dx;
            translateY += dy;
            // Scale and rotation rebuild the whole placement; a plain move is added to it, which
            // keeps what a pinch has done.
            if (rebuild) {
                composeMatrix(transformMatrix, scale);
            } else {
                transformMatrix.postTranslate(dx, dy);
            }
            applyMatrix();
            if (clipXTween.active || clipYTween.active) {
                updateClip(now);
            }
            running = scaleTween.active || rotateTween.active || moveXTween.active
                    || moveYTween.active || flinging || clipXTween.active || clipYTween.active;
            if (running) {
                postOnAnimation(this);
            }
        }

        private void updateClip(long now) {
            float fx = Math.min(1, clipXTween.valueAt(now));
            float fy = Math.min(1, clipYTween.valueAt(now));
            if (fx >= 1 && fy >= 1) {
                clipRect = null;
            } else {
                float w = imageRect.width() * fx;
                float h = imageRect.height() * fy;
                float left = imageRect.centerX() - w / 2;
                float top = clipState != null ? clipState.calculateTop() : imageRect.centerY() - h / 2;
                clipRect = new RectF(left, top, left + w, top + h);
            }
            invalidate();
        }
    }
}
