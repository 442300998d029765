/*
 * Paints a matte over an image crop and shows both in two stacked image views. setBitmaps loads
 * the crops into the brush and must come before onSizeChanged, which derives zoomScale from the
 * image width and sizes both views. Touch points arrive in view coordinates and are divided by
 * zoomScale; drawStroke fills the gaps between successive points and queues each one as a
 * PaintTask on a one-thread executor. Meanwhile a Timer posts matte snapshots every 60 ms through
 * uiHandler, whose BitmapHandler installs them and stops the timer once the queue is empty.
 * setShowType picks the base image and matte opacity, then notifies the delegate.
 */
package com.garvenor.tool.module.mat.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.garvenor.imageprocessingkit.androidextensions.PointMath;
import com.garvenor.imageprocessingkit.kits.MagicBrush;
import com.garvenor.imageprocessingkit.util.IntSize;
import com.garvenor.tool.module.mat.view.settings.BrushSettings;

import java.util.ArrayList;
import java.util.Timer;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 魔法棒功能，画笔触摸屏蔽类
 */
public class MagicBrushScreenView extends RelativeLayout {

    /**
     * Holds the noStrokeCroppedBitmap argument of setBitmaps, not its originalBitmap argument; it
     * is the base image in Eraser and Scenery modes.
     */
    private Bitmap originalBitmap;
    private Bitmap coverBitmap;
    /**
     * The matte currently on screen, owned here: updateMatte recycles it when a newer one arrives.
     */
    private Bitmap matteBitmap;
    /**
     * Kept in view coordinates; drawStroke converts each point to image coordinates separately.
     */
    private PointF lastPoint;
    private int penRadius;
    private float penIntensity;
    /**
     * Derived from penRadius by applyPenRadius, never set directly.
     */
    private int eraserRadius;
    private float eraserIntensity;
    private IntSize imageSize;
    /**
     * View pixels per image pixel, set in onSizeChanged; it stays 1 until the first size change.
     */
    private float zoomScale = 1;
    private LayoutParams imageLayoutParams;
    private LayoutParams matteLayoutParams;
    /**
     * Non-null while snapshots are being posted; BitmapHandler cancels and clears it from the
     * handler's thread.
     */
    Timer refreshTimer = null;
    /**
     * One worker and an unbounded queue, so paint tasks run one at a time in submission order.
     */
    ThreadPoolExecutor paintExecutor = null;
    private ImageView imageView;
    private ImageView matteView;
    /**
     * Shared by PaintTask on the paint thread, RefreshTask on the timer thread and this view on
     * the UI thread.
     */
    MagicBrush brush;
    Handler uiHandler = new BitmapHandler(this);

    //点间距离
    private static final int REPAINT_DISTANCE = 2;

    /**
     * Moves shorter than this many view pixels are painted as a single point without
     * interpolation.
     */
    private static final int SAME_POINT_DISTANCE_A = 3;
    //刷新重绘控制
    private static final int REFRESH_PERIOD_MS = 60;

    public enum ShowType {
        Cover,
        Eraser,
        Scenery,
    }

    private ShowType showType = ShowType.Cover;
    private ShowTypeListener delegate = null;
    private float radiusScale = 1;
    /**
     * Spacing in view pixels between interpolated points, measured along the axis with the larger
     * delta.
     */
    private float stepSize = 5;

    /**
     * True until the first onSizeChanged has applied the child sizes; after that, onLayout
     * reapplies them when the frame changes.
     */
    private boolean layoutPending = true;

    public float getPenIntensity() {
        return penIntensity;
    }

    /**
     * The brush receives this value only while its clear flag is set; otherwise applyBrushSettings
     * pushes the eraser pair instead.
     */
    public void setPenIntensity(float penIntensity) {
        this.penIntensity = penIntensity;
        applyBrushSettings();
    }

    public float getEraserIntensity() {
        return eraserIntensity;
    }

    public void setEraserIntensity(float eraserIntensity) {
        this.eraserIntensity = eraserIntensity;
        applyBrushSettings();
    }

    /**
     * The flag must reach the brush first, because applyBrushSettings reads it back to choose pen
     * or eraser values.
     */
    public void setClearFlag(boolean clearFlag) {
        this.brush.setClearFlag(clearFlag);
        this.applyBrushSettings();
    }

    public interface ShowTypeListener {
        void onShowTypeChanged(MagicBrushScreenView view);
    }

    public void setDelegate(ShowTypeListener delegate) {
        this.delegate = delegate;
    }

    public ShowType getShowType() {
        return this.showType;
    }

    /**
     * The matte is re-read right after the matte type changes, so the display matches the new
     * type. Cover shows the cover base under a half-transparent matte; Eraser and Scenery both
     * show the no-stroke base under an opaque matte.
     */
    public void setShowType(ShowType showType) {
        this.showType = showType;
        switch (this.showType) {
            case Cover:
                this.brush.setMatteType(true);
                this.updateMatte(this.brush.getMatteImage());
                this.imageView.setImageBitmap(this.coverBitmap);
                this.matteView.setAlpha(0.5f);
                break;
            case Eraser:
                this.brush.setMatteType(false);
                this.updateMatte(this.brush.getMatteImage());
                this.imageView.setImageBitmap(this.originalBitmap);
                this.matteView.setAlpha(1f);
                break;
            case Scenery:
                this.brush.setMatteType(false);
                this.updateMatte(this.brush.getMatteImage());
                this.imageView.setImageBitmap(this.originalBitmap);
                this.matteView.setAlpha(1f);
                break;
            default:
                break;
        }
        // Runs last so the listener sees the new type through getShowType and the updated views.
        if (this.delegate != null) this.delegate.onShowTypeChanged(this);
    }

    public Bitmap getMatteAlpha() {
        return brush.getMatteAlpha();
    }

    public MagicBrushScreenView(Context context) {
        super(context);
        this.initViews();
        this.initBrush();
    }

    public MagicBrushScreenView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initViews();
        this.initBrush();
    }

    /**
     * this(context, attrs, 0) has already run both init methods; their null checks keep this
     * second pass from adding views or an executor, though radiusScale is read again.
     */
    public MagicBrushScreenView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.initViews();
        this.initBrush();
    }


    /**
     * The pen radius is set before brush.initBrush because initBrush receives penRadius. The
     * intensities are loaded afterwards, and applyBrushSettings then pushes the pair selected by
     * the clear flag.
     */
    public void setBitmaps(Bitmap originalBitmap, Bitmap matteBitmap,
                           Bitmap coverBitmap, Bitmap sceneryBitmap,
                           Bitmap noStrokeCroppedBitmap) {
        this.imageSize = new IntSize(originalBitmap);
        this.coverBitmap = coverBitmap;
        this.originalBitmap = noStrokeCroppedBitmap;
        this.applyPenRadius(BrushSettings.getInstance(this.getContext()).initPenRadius);
        this.brush.initBrush(originalBitmap, matteBitmap, coverBitmap, sceneryBitmap, penRadius);
        this.eraserIntensity = BrushSettings.getInstance(this.getContext()).eraserIntensity;
        this.penIntensity = BrushSettings.getInstance(this.getContext()).penIntensity;
        this.applyBrushSettings();
    }

    public int getPenRadius() {
        return penRadius;
    }

    /**
     * Recomputes the eraser radius as well, so both stay in the same ratio.
     */
    public void setPenRadius(int radius) {
        this.applyPenRadius(radius);
        this.applyBrushSettings();
    }

    /**
     * Must be called before drawStroke, which measures from and interpolates from this point.
     */
    public void setLastPoint(PointF point) {
        this.lastPoint = point;
    }

    private boolean isNearLastPoint(PointF point) {
        return PointMath.distanceBetweenFirst(lastPoint, point) < SAME_POINT_DISTANCE_A;
    }

    private boolean isVeryNearLastPoint(PointF point) {
        return PointMath.distanceBetweenFirst(lastPoint, point) < REPAINT_DISTANCE;
    }

    /**
     * Example: a view 1080 wide showing an image 540 wide gives zoomScale 2, so view point (200,
     * 100) becomes image point (100, 50).
     */
    private PointF toImagePoint(PointF point) {
        float x = point.x / this.zoomScale;
        float y = point.y / this.zoomScale;
        return new PointF(x, y);
    }

    /**
     * A null bitmap is ignored, so the current matte stays visible; a non-null one replaces and
     * recycles the previous bitmap, which must not be used afterwards.
     */
    void updateMatte(Bitmap bitmap) {
        if (bitmap != null) {
            if (this.matteBitmap != null) this.matteBitmap.recycle();
            this.matteBitmap = bitmap;
            this.matteView.setImageBitmap(this.matteBitmap);
        }
    }

    /**
     * Walks the axis with the larger distance and derives the other coordinate from the slope; the
     * start is included and the target is not. Example: xDelta 12, yDelta 3, stepSize 5 give x
     * offsets 0, 5 and 10 with y offsets 0, 1.25 and 2.5. When both deltas are zero, the list is
     * empty.
     */
    private ArrayList<PointF> interpolatePoints(PointF source, PointF target) {
        ArrayList<PointF> result = new ArrayList<>();
        float xDistance = PointMath.distanceXBetweenFirst(source, target);
        float yDistance = PointMath.distanceYBetweenFirst(source, target);
        float xDelta = PointMath.deltaXBetweenFirst(target, source);
        float yDelta = PointMath.deltaYBetweenFirst(target, source);
        if (xDistance > yDistance) {
            float tan = yDelta / xDelta;
            if (xDelta >= 0) {
                for (float x = 0; x < xDelta; x += stepSize) {
                    PointF temp = new PointF(source.x + x, source.y + tan * x);
                    result.add(temp);
                }
            } else {
                for (float x = 0; x > xDelta; x -= stepSize) {
                    PointF temp = new PointF(source.x + x, source.y + tan * x);
                    result.add(temp);
                }
            }
        } else {
            float cot = xDelta / yDelta;
            if (yDelta >= 0) {
                for (float y = 0; y < yDelta; y += stepSize) {
                    PointF temp = new PointF(source.x + y * cot, source.y + y);
                    result.add(temp);
                }
            } else {
                for (float y = 0; y > yDelta; y -= stepSize) {
                    PointF temp = new PointF(source.x + y * cot, source.y + y);
                    result.add(temp);
                }
            }
        }
        return result;
    }

    /**
     * The cast truncates; for example, radius 15 with radiusScale 0.75 gives an eraser radius of
     * 11, not 11.25.
     */
    private void applyPenRadius(int radius) {
        this.penRadius = radius;
        this.eraserRadius = (int) (this.penRadius * radiusScale);
    }

    /**
     * A set clear flag selects the pen radius and intensity; a cleared flag selects the eraser
     * pair.
     */
    private void applyBrushSettings() {
        if (this.brush.getClearFlag()) {
            this.brush.setRadius(penRadius);
            this.brush.setBrushIntensity(penIntensity);
        } else {
            this.brush.setRadius(eraserRadius);
            this.brush.setBrushIntensity(eraserIntensity);
        }
    }

    /**
     * Expects image coordinates; the single worker applies the points in stroke order.
     */
    private void submitPaint(PointF point) {
        this.paintExecutor.execute(new PaintTask(this, point));
    }

    /**
     * Paints synchronously on the caller's thread and refreshes the matte at once, without the
     * executor or the timer.
     */
    public void paintAt(PointF point) {
        PointF imagePoint = this.toImagePoint(point);
        this.brush.painting(imagePoint);
        this.updateMatte(this.brush.getMatteImage());
    }

    /**
     * The target point is not painted when interpolating, but it becomes lastPoint, so the next
     * move's interpolation starts there. The timer is started after the tasks are queued so that
     * snapshots follow the painting.
     */
    public void drawStroke(PointF toPoint) {
        if (this.isNearLastPoint(toPoint)) {
            this.submitPaint(this.toImagePoint(toPoint));
        } else {
            ArrayList<PointF> paintPoints = this.interpolatePoints(this.lastPoint, toPoint);
            for (PointF point : paintPoints) {
                this.submitPaint(toImagePoint(point));
            }
        }
        this.startRefreshTimer();
        this.lastPoint = toPoint;
    }

    /**
     * At most one timer runs; it fires at once and then every 60 ms until BitmapHandler stops it.
     */
    private void startRefreshTimer() {
        if (this.refreshTimer == null) {
            this.refreshTimer = new Timer();
            this.refreshTimer.scheduleAtFixedRate(new RefreshTask(this), 0, REFRESH_PERIOD_MS);
        }
    }

    /**
     * Re-applies the sizes set in onSizeChanged when this view's frame changed, so the children
     * follow it; re-applying them on every pass would ask for another pass each time.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed && !this.layoutPending) {
            this.imageView.setLayoutParams(this.imageLayoutParams);
            this.matteView.setLayoutParams(this.matteLayoutParams);
        }
    }

    /**
     * Width alone sets zoomScale, so both axes use one factor; imageSize must already be set by
     * setBitmaps. On the first pass the child sizes are applied here directly, and later changes
     * go through onLayout.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.zoomScale = (float) this.getWidth() / this.imageSize.width;
        this.imageLayoutParams.width = this.getWidth();
        this.imageLayoutParams.height = this.getHeight();
        this.matteLayoutParams.width = this.getWidth();
        this.matteLayoutParams.height = this.getHeight();
        if (this.layoutPending) {
            this.imageView.setLayoutParams(this.imageLayoutParams);
            this.matteView.setLayoutParams(this.matteLayoutParams);
            this.layoutPending = false;
        }
    }

    /**
     * The image view is added first so the matte view draws above it. Both start at 0 by 0 until
     * onSizeChanged sizes them, and the null checks make repeated calls add nothing.
     */
    private void initViews() {
        if (this.imageView == null && this.imageLayoutParams == null) {
            this.imageView = new ImageView(this.getContext());
            this.imageLayoutParams = new LayoutParams(0, 0);
            this.addView(this.imageView, this.imageLayoutParams);
        }
        if (this.matteView == null && this.matteLayoutParams == null) {
            this.matteView = new ImageView(this.getContext());
            this.matteLayoutParams = new LayoutParams(0, 0);
            this.addView(this.matteView, this.matteLayoutParams);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A detach shuts the executor down, so a reattached view needs a new one before drawStroke
        // can submit again.
        if (this.paintExecutor.isShutdown())
            this.paintExecutor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops new submissions; tasks already queued still run under ThreadPoolExecutor shutdown
        // rules.
        this.paintExecutor.shutdown();
    }

    private void initBrush() {
        if (this.brush == null) this.brush = MagicBrush.getInstance();
        if (this.paintExecutor == null)
            this.paintExecutor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
        // Read before any applyPenRadius call, so eraser radii use the configured ratio.
        this.radiusScale = BrushSettings.getInstance(this.getContext()).penEraserRatio;
    }

}
