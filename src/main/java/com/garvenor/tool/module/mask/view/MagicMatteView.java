/*
 * Hosts an image-matting editor: a background ImageView showing the source picture and an
 * AlphaPaintingView carrying the matte result are stacked in a FrameLayout, which is centered
 * inside a zoomable RelativeLayout that fills this view. Callers set the source bitmap and apply a
 * matte before the first size change, because onSizeChanged builds the whole layout once from
 * sourceBitmap, resultBitmap, scale, rotation, offset and alphaPercent. Touch dispatch takes
 * two-finger gestures to pinch-zoom and pan the zoom layout, clamps the pan and resizes the brush,
 * while single-finger events go to the children for painting. Brush settings, undo and matte
 * export are passed through to the painting view.
 */
package com.garvenor.tool.module.mask.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.garvenor.imageprocessingkit.androidextensions.TJUtil;
import com.garvenor.imageprocessingkit.oldkits.OpencvUtil;
import com.garvenor.tool.module.mask.gesture.TouchGestureUtil;

public class MagicMatteView extends RelativeLayout {

    private Bitmap sourceBitmap;
    private Bitmap resultBitmap;

    /**
     * Guards onSizeChanged so the child hierarchy is built only on the first size change; later
     * resizes leave the layout as it is.
     */
    private boolean firstLayout = true;
    //显示图片扣除边界后的起始点偏移
    private Point offset = new Point(0, 0);

    /**
     * Source image size after fitting into a square of this view's width; set in onSizeChanged, so
     * scaleBitmapSize must not run before it.
     */
    private Point fitSize = null;

    private AlphaPaintingView paintingView = null;
    private ImageView imageView = null;

    private RelativeLayout zoomLayout = null;

    private FrameLayout contentLayout = null;

    /**
     * Pinch midpoint from the previous event; the zoom layout is panned by how far the midpoint
     * moved since then.
     */
    private PointF lastMidPoint;
    //图片适屏后的边界尺寸
    private float offsetX;
    /**
     * With offsetX, half the gap between this view and the fitted image on each axis at scale 1;
     * getPanCorrection multiplies it by (zoom - 1) to place the bounds for the zoom layout's
     * translation.
     */
    private float offsetY;

    /**
     * Reused buffer for the zoom layout's 3x3 transform, so each pan check allocates nothing.
     */
    private float[] matrixValues = new float[9];

    /**
     * Finger span at the previous pinch event; new span divided by this is the step zoom factor.
     */
    private float lastDistance;
    private boolean isPinching = false;

    private static final float MAX_ZOOM = 10.0f;
    /**
     * At exactly this scale constrainPan resets the zoom layout's position to the origin, and
     * getPanCorrection skips its checks.
     */
    private static final float MIN_ZOOM = 1.0f;

    /**
     * Scale, rotation and offset of the matte relative to the source, stored by applyMatte and
     * applied to the painting view once, in onSizeChanged.
     */
    private float scale = 1.0f;

    private float rotation = 0;

    /**
     * Transparency in percent; the painting view's alpha becomes 1 - alphaPercent / 100, so 30
     * gives 0.7.
     */
    private float alphaPercent = 0;

    /**
     * 0 shows the source image, 1 a white background, 2 a black one; advanced by
     * cycleBackgroundMode.
     */
    int backgroundMode =0;

    /**
     * Each constructor only creates the child views; they are attached later, in onSizeChanged.
     */
    public MagicMatteView(Context context) {
        super(context);
        initViews();
    }

    public MagicMatteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public MagicMatteView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * Only stops the painting view's timer; images and brush state stay as they are.
     */
    public void resetPainting() {
        paintingView.stopTimer();
    }

    /**
     * Must be set before applyMatte and before the first layout, since both read this bitmap's
     * pixels or size.
     */
    public void setSourceBitmap(Bitmap sourceBitmap) {
        this.sourceBitmap = sourceBitmap;
    }

    /**
     * Stores the placement values, builds resultBitmap by passing the alpha image, source,
     * rotation, scale and offset to OpencvUtil.castingBackAlphaToForeAlpha, and hands it with the
     * mask to the painting view. Stored values reach the layout only in onSizeChanged, so a call
     * after the first layout updates the images but not position, rotation or alpha.
     */
    public void applyMatte(Bitmap alphaBitmap, Bitmap maskBitmap, float scale,
                           float rotation, Point offset, float alphaPercent) {
        this.scale = scale;
        this.rotation = rotation;
        this.offset = offset;

        this.alphaPercent = alphaPercent;

        resultBitmap = OpencvUtil.castingBackAlphaToForeAlpha(
                alphaBitmap, sourceBitmap, this.rotation, this.scale,
                this.offset.x, this.offset.y);

        paintingView.setImages(resultBitmap, maskBitmap);

    }

    /**
     * Same as applyMatte, but the painting view also receives an extra alpha mask through
     * setImagesWithExtra.
     */
    public void applyMatteWithAlpha(Bitmap alphaBitmap, Bitmap maskBitmap, Bitmap alphaMaskBitmap,
                                    float scale, float rotation, Point offset, float alphaPercent) {
        this.scale = scale;
        this.rotation = rotation;
        this.offset = offset;
        this.alphaPercent = alphaPercent;

        resultBitmap = OpencvUtil.castingBackAlphaToForeAlpha(
                alphaBitmap, sourceBitmap, this.rotation, this.scale,
                this.offset.x, this.offset.y);
        paintingView.setImagesWithExtra(resultBitmap, maskBitmap, alphaMaskBitmap);
    }

    /**
     * Releases the painting view first, then frees both bitmaps and clears them from the child
     * views.
     */
    public void recycle() {
        paintingView.release();
        recycleBitmaps();
    }

    public void setClearBrushFlag(boolean clearBrushFlag) {
        paintingView.setClearBrushFlag(clearBrushFlag);
    }

    public boolean undo() {
        return paintingView.undo();
    }

    public Bitmap getMatteImage() {
        return paintingView.getMatteImage();
    }

    public Bitmap getMatteAlphaImage() {
        return paintingView.getMatteAlphaImage();
    }

    public Bitmap getMatteChangingAlphaImage() {
        return paintingView.getMatteChangIngAlphaImage();
    }

    public Bitmap getResultImage() {
        return null;
    }

    /**
     * On the first size change: imageView fills contentLayout, paintingView is stacked above it at
     * the scaled result size, contentLayout gets the fitted size centered in zoomLayout, and
     * zoomLayout fills this view.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (firstLayout) {
            firstLayout = false;

            RelativeLayout.LayoutParams layoutParams =
                    new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT);
            zoomLayout.setBackgroundColor(Color.TRANSPARENT);

            //fit image size according to crop image size.
            fitSize = TJUtil.aspectFitImageInSquareArea(sourceBitmap, getWidth());

            RelativeLayout.LayoutParams fitLayoutParams =
                    new RelativeLayout.LayoutParams(fitSize.x, fitSize.y);
            fitLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            RelativeLayout.LayoutParams frameLayoutParams =
                    new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT);

            // Clearing first keeps the order fixed: imageView at the bottom, paintingView drawn on
            // top of it.
            contentLayout.removeAllViews();
            contentLayout.addView(imageView, frameLayoutParams);

            if (imageView != null) {
                imageView.setImageBitmap(sourceBitmap);
            }

            // Painting view size is the result bitmap size times (fitSize.x / source width) times
            // scale.
            Point alphaSize = scaleBitmapSize(resultBitmap, scale);

            RelativeLayout.LayoutParams alphaLayoutParams =
                    new RelativeLayout.LayoutParams(alphaSize.x, alphaSize.y);
            contentLayout.addView(paintingView, alphaLayoutParams);

            // Centers the painting view in the fitted area; fitSize 1000x800 with alphaSize
            // 600x400 gives alphaX 200 and alphaY 200.
            float alphaX = (float) fitSize.x / 2 - (float) alphaSize.x / 2;
            float alphaY = (float) fitSize.y / 2 - (float) alphaSize.y / 2;

            paintingView.setX(alphaX + paintingView.getX());
            paintingView.setY(alphaY + paintingView.getY());
            paintingView.setRotation(rotation);


            // Source-pixel offsets become view pixels through the width ratio on both axes; source
            // width 2000 and fitSize.x 1000 give 0.5, so offset (100, 40) moves the view by (50,
            // 20).
            float widthRatio = (float) (fitSize.x) / sourceBitmap.getWidth();
            float offsetScaleX = (float) (offset.x) * widthRatio;
            float offsetScaleY = (float) (offset.y) * widthRatio;

            paintingView.setX(offsetScaleX + paintingView.getX());
            paintingView.setY(offsetScaleY + paintingView.getY());

            paintingView.setAlpha(1 - alphaPercent / 100);

            zoomLayout.removeAllViews();
            zoomLayout.addView(contentLayout, fitLayoutParams);
            // This view's own children are replaced by the zoom layout alone.
            removeAllViews();
            addView(zoomLayout, layoutParams);

            //reset the background color to Transparent
            contentLayout.setBackgroundColor(Color.TRANSPARENT);

            // Integer division before the float store; a 1080x1500 view with fitSize 1080x810
            // gives offsetX 0 and offsetY 345.
            offsetX = (getWidth() - fitSize.x) / 2;
            offsetY = (getHeight() - fitSize.y) / 2;

        }
    }


    /**
     * 拦截手势
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // get masked (not specific to a pointer) action
        int maskedAction = ev.getAction() & MotionEvent.ACTION_MASK;

        // Single-pointer down, move, up and cancel reach the children; once a second pointer
        // lands, moves are consumed for zoom and pan and the closing up is swallowed. Returning
        // true keeps every event of the gesture coming here.
        switch (maskedAction) {
            case MotionEvent.ACTION_DOWN:
                super.dispatchTouchEvent(ev);
                break;
            // A second finger starts the pinch and records span and midpoint as the baseline for
            // the next move.
            case MotionEvent.ACTION_POINTER_DOWN:
                isPinching = true;
                lastDistance = TouchGestureUtil.span(ev);
                lastMidPoint = TouchGestureUtil.pairMidPoint(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                //handling pinch zoom
                if (isPinching) {
                    // Only exactly two pointers zoom; a third finger pauses zooming without ending
                    // the pinch.
                    if (ev.getPointerCount() == 2) {
                        float distance = TouchGestureUtil.span(ev);
                        // Span growing from 200 to 220 gives 1.1, which TJUtil.checkingScale
                        // receives with the current scale before it is applied to both axes.
                        float ratio = distance / lastDistance;
                        ratio = TJUtil.checkingScale(zoomLayout.getScaleX(), ratio);
                        zoomLayout.setScaleX(zoomLayout.getScaleX() * ratio);
                        zoomLayout.setScaleY(zoomLayout.getScaleY() * ratio);
                        // Brush size follows the new zoom so strokes keep their on-screen size in
                        // step with the image.
                        syncPaintingScale();
                        lastDistance = distance;

                        // midpoint of pinch zoom operation
                        PointF pt = TouchGestureUtil.pairMidPoint(ev);
                        zoomLayout.setX(zoomLayout.getX() + pt.x - lastMidPoint.x);
                        zoomLayout.setY(zoomLayout.getY() + pt.y - lastMidPoint.y);
                        lastMidPoint = pt;

                        constrainPan();
                    }

                } else {
                    super.dispatchTouchEvent(ev);
                }

                break;
            case MotionEvent.ACTION_UP:
                // After a pinch the up only clears the flag; the children are not sent it.
                if (!isPinching) {
                    super.dispatchTouchEvent(ev);
                } else {
                    isPinching = false;
                }
                break;
            // Cancel clears the pinch and is still forwarded so the children can reset their own
            // touch state.
            case MotionEvent.ACTION_CANCEL:
                isPinching = false;
                super.dispatchTouchEvent(ev);
                break;
        }

        return true;


    }

    /**
     * 初始化子控件
     */
    private void initViews() {

        // Each child is created only if missing, so repeat calls keep the existing views.
        if (zoomLayout == null) {
            zoomLayout = new RelativeLayout(getContext());
        }

        if (contentLayout == null) {
            contentLayout = new FrameLayout(getContext());
        }

        if (paintingView == null) {
            paintingView = new AlphaPaintingView(getContext());
        }

        if (imageView == null) {
            imageView = new ImageView(getContext());
        }

    }

    /**
     * Fitted ratio times scale, applied to both sides; fitSize.x 1000, source width 2000 and scale
     * 1.5 give 0.75, so an 800x600 bitmap becomes 600x450.
     */
    private Point scaleBitmapSize(Bitmap bitmap, float scale) {
        Point inSize = new Point(0, 0);

        float widthRatio = (float) (fitSize.x) / sourceBitmap.getWidth();
        widthRatio = widthRatio * scale;
        inSize.x = (int) (bitmap.getWidth() * widthRatio);
        inSize.y = (int) (bitmap.getHeight() * widthRatio);

        return inSize;

    }

    /**
     * Shifts the zoom layout back inside its allowed range; at scale exactly 1 it sits at the
     * origin.
     */
    private void constrainPan() {
        PointF pt = getPanCorrection();
        zoomLayout.setX(zoomLayout.getX() + pt.x);
        zoomLayout.setY(zoomLayout.getY() + pt.y);

        if (zoomLayout.getScaleX() == MIN_ZOOM) {
            zoomLayout.setX(0);
            zoomLayout.setY(0);
        }

    }

    /**
     * Returns the shift that puts the layout's translation back within bounds on each axis; with
     * offsetX 0, width 1080 and scale 2, MTRANS_X must lie between -1080 and 0. When both tests
     * fire on an axis, the right or bottom value wins because it is assigned last. At scale 1 or
     * below the correction stays zero.
     */
    private PointF getPanCorrection() {
        //Is the image pan beyond (contentLayout width and height) * (zoomScale - 1)
        PointF correction = new PointF(0, 0);

        if (zoomLayout.getScaleX() > MIN_ZOOM) {
            zoomLayout.getMatrix().getValues(matrixValues);
            //image left side is inside the view
            if (matrixValues[Matrix.MTRANS_X] >
                    (-offsetX * (zoomLayout.getScaleX() - MIN_ZOOM))) {
                correction.x = -(matrixValues[Matrix.MTRANS_X] +
                        offsetX * (zoomLayout.getScaleX() - MIN_ZOOM));


            }
            //image right side is inside the view
            if (matrixValues[Matrix.MTRANS_X] + (zoomLayout.getWidth() *
                    zoomLayout.getScaleX()) - offsetX * (zoomLayout.getScaleX() - MIN_ZOOM) < getWidth()) {
                correction.x = getWidth() -
                        (matrixValues[Matrix.MTRANS_X] + (zoomLayout.getWidth() *
                                zoomLayout.getScaleX()) - offsetX * (zoomLayout.getScaleX() - MIN_ZOOM));


            }
            //image top side is inside the view
            if (matrixValues[Matrix.MTRANS_Y] >
                    (-offsetY * (zoomLayout.getScaleY() - MIN_ZOOM))) {
                correction.y = -(matrixValues[Matrix.MTRANS_Y] +
                        offsetY * (zoomLayout.getScaleY() - MIN_ZOOM));


            }
            //image bottom side is inside the view
            if (matrixValues[Matrix.MTRANS_Y] + (zoomLayout.getHeight() *
                    zoomLayout.getScaleY()) - offsetY * (zoomLayout.getScaleY() - MIN_ZOOM) < getHeight()) {
                correction.y = getHeight() -
                        (matrixValues[Matrix.MTRANS_Y] + (zoomLayout.getHeight() *
                                zoomLayout.getScaleY()) - offsetY * (zoomLayout.getScaleY() - MIN_ZOOM));


            }
        }
        return correction;
    }

    /**
     * The brush is given the raw zoom scale of the layout.
     */
    private void syncPaintingScale() {
        paintingView.setBrushSize(zoomLayout.getScaleX());
    }

    /**
     * Fields are nulled and both child views cleared so neither keeps a freed bitmap; System.gc is
     * only a request to the runtime.
     */
    private void recycleBitmaps() {

        TJUtil.freeBitmap(sourceBitmap);
        TJUtil.freeBitmap(resultBitmap);

        sourceBitmap = null;
        resultBitmap = null;

        imageView.setImageBitmap(null);
        paintingView.setImageBitmap(null);

        System.gc();


    }

    /*
     * 点击顺序0 -> 1 -> 2 -> 0 -> ......
     */
    public int cycleBackgroundMode(){

        // Wraps after 2, so from 2 the next call returns 0 and shows the source image again.
        backgroundMode++;
        if (backgroundMode>=3){
            backgroundMode =0;
        }

        switch (backgroundMode){
            //显示原图
            case 0:
                imageView.setImageBitmap(sourceBitmap);
                imageView.setBackgroundColor(Color.TRANSPARENT);
                break;
            //白色背景，不显示原图
            case 1:
                imageView.setImageBitmap(null);
                imageView.setBackgroundColor(Color.parseColor("#ffffff"));
                break;
            //黑色背景，不显示原图
            case 2:
                imageView.setImageBitmap(null);
                imageView.setBackgroundColor(Color.parseColor("#000000"));
                break;
        }

        return backgroundMode;
    }


}
