/*
 * Shows a bitmap scaled to fit a padded viewing area and lets the user drag, resize and re-shape a
 * crop rectangle drawn by a ShelterView overlay. initViews computes the fit and builds the
 * overlay, and initEvents depends on that state because applyShape reads imageWidth and
 * shelterView. handleTouch labels the touch point as a corner, an edge or the interior on
 * ACTION_DOWN and passes every event to a GestureDetector. Its onScroll moves or resizes copies of
 * cropRect and keeps one only if it stays inside the image and above minCropSize. On ACTION_UP,
 * adjustCropRect steps the rectangle back inside the image.
 */
package com.garvenor.tool.module.crop.activity;

import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.garvenor.tool.R;
import com.garvenor.tool.module.crop.view.ShelterView;
import com.welrodor.xcommon.activity.BaseActivity;
import com.welrodor.xcommon.tjbitmap.Info;
import com.welrodor.xcommon.tjbitmap.TJBitmap;
import com.welrodor.xcommon.utils.ImageSaver;
import com.welrodor.xcommon.utils.rx.RxUtils;

public class CropShapeActivity extends BaseActivity {

    private View doneButton;

    /**
     * Both bitmaps come from imageProcessor in initImageMatrix; only originalBitmap's size drives
     * the on-screen fit.
     */
    Bitmap originalBitmap;
    Bitmap resultBitmap;
    TJBitmap imageProcessor;

    /**
     * Width divided by height of the displayed image, set by applyShape; locked resizes change
     * width by aspectRatio pixels for each pixel of height.
     */
    float aspectRatio;
    /**
     * Scale followed by translation that fits originalBitmap into the viewing area; its nine
     * values are copied into matrixValues.
     */
    Matrix imageMatrix;
    /**
     * Centre of the viewing area without padding; adding padding converts it to the rectangle's
     * coordinates, which is how applyShape places cropRect and how isInsideImage turns the
     * rectangle's centre into an offset from the image centre.
     */
    float centerX;
    float centerY;
    /**
     * Displayed size of the bitmap after fitting; isInsideImage uses it, times zoomFactor, as
     * image bounds centred on the origin.
     */
    float imageWidth;
    float imageHeight;
    /**
     * Crop rectangle in the coordinates handed to shelterView; onScroll replaces it with a new
     * RectF, while adjustCropRect edits it in place, and each change is pushed through
     * setVisibleRectF.
     */
    RectF cropRect;

    /** 形状选择图标集合 */
    int[] shapeIconIds = new int[]{R.drawable.choise_rectangle, R.drawable.choise_rounded_rectangle, R.drawable.choise_circle, R.drawable.choise_triangle, R.drawable.choise_star, R.drawable.choise_pentagon, R.drawable.choise_0, R.drawable.choise_2, R.drawable.choise_3, R.drawable.choise_4, R.drawable.choise_5, R.drawable.choise_6, R.drawable.choise_7, R.drawable.choise_8, R.drawable.choise_9, R.drawable.choise_10, R.drawable.choise_11, R.drawable.choise_12, R.drawable.choise_13, R.drawable.choise_14, R.drawable.choise_15, R.drawable.choise_16, R.drawable.choise_17, R.drawable.choise_18, R.drawable.choise_19, R.drawable.choise_20, R.drawable.choise_21
            , R.drawable.choise_22, R.drawable.choise_23, R.drawable.choise_24, R.drawable.choise_25, R.drawable.choise_26, R.drawable.choise_27, R.drawable.choise_28};

    /** 蒙版图片集合 */
    int[] maskIconIds = new int[]{R.drawable.mask_black, R.drawable.mask_rounded_rectangle, R.drawable.mask_circle, R.drawable.mask_triangle, R.drawable.mask_star, R.drawable.mask_pentagon, R.drawable.mask_0, R.drawable.mask_2, R.drawable.mask_3, R.drawable.mask_4, R.drawable.mask_5, R.drawable.mask_6, R.drawable.mask_7,
            R.drawable.mask_8, R.drawable.mask_9, R.drawable.mask_10,
            R.drawable.mask_11, R.drawable.mask_12, R.drawable.mask_13,
            R.drawable.mask_14, R.drawable.mask_15, R.drawable.mask_16,
            R.drawable.mask_17, R.drawable.mask_18, R.drawable.mask_19,
            R.drawable.mask_20, R.drawable.mask_21, R.drawable.mask_22,
            R.drawable.mask_23, R.drawable.mask_24, R.drawable.mask_25,
            R.drawable.mask_26, R.drawable.mask_27, R.drawable.mask_28, };

    /** 蒙版默认选择 */
    int defaultMaskIcon = maskIconIds[0];

    private RelativeLayout workSpace;

    /** 该视图可以在图片上裁剪选区，以方便截取图像的部分 */
    ShelterView shelterView;

    /** 裁剪图片的视图 */
    ImageView cropImageView;

    /**
     * Receives every event passed to handleTouch; only onScroll is overridden, so drags are what
     * change the rectangle.
     */
    private GestureDetector gestureDetector;
    /**
     * Distance in pixels within which a touch counts as being on an edge or corner of cropRect.
     */
    float touchSlop = 30;// px
    /**
     * Smallest width and height in pixels that onScroll accepts when resizing; initImageMatrix
     * also uses it in its too-small check, where 62 × √2 + 10 ≈ 97.7 px is the limit.
     */
    float minCropSize = 62;

    /** 是否锁定宽高比 */
    boolean lockAspect = false;

    Bitmap previewBitmap;

    /**
     * Set to 15 dp in initViews before initImageMatrix runs, because viewWidth subtracts it on
     * both sides.
     */
    int padding = 0;
    /**
     * Viewing area size; viewHeight also sets the overlay height in initViews.
     */
    private float viewWidth;
    private float viewHeight;

    /** 触摸所在的区域 */
    int touchRegion = 0;

    /**
     * Degrees; isInsideImage and the move case of onScroll rotate offsets by it, and at 0 those
     * rotations reduce to the identity.
     */
    float rotationAngle = 0;

    int cropMode = 0;

    String TAG = "CropShapeActivity";

    float[] matrixValues = new float[9];

    /**
     * Scales the image bounds in isInsideImage; at 1 the bounds equal the displayed size.
     */
    float zoomFactor = 1;

    Bitmap cachedBitmap;

    /**
     * Cleared by initImageMatrix when the displayed image is too small; initEvents then returns
     * before loading.
     */
    private boolean validImage = true;
        /** 创建 */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Touch stays blocked until raiseBottomBar calls unblockTouch.
        blockTouch();
        setContentView(R.layout.activity_crop_shape);
    }

    @Override
    protected void initEvents() {
        // Skips loading and shape setup when initImageMatrix has already called finish() for a
        // too-small image.
        if (!validImage) return;

        RxUtils.applyIoMainSchedulers(new CropShapeBitmapLoader(this)).subscribe(new CropShapeBitmapSubscriber(this));

        // Starts with shape 0: a free rectangle covering the whole displayed image, which
        // adjustCropRect then pulls 1 px inside.
        applyShape(0);
    }

    /** 初始化视图 */
    @Override
    protected void initViews() {
        // Must be set before initImageMatrix, because viewWidth is the screen width minus twice
        // the padding.
        padding = ImageSaver.dpToPx(15);
        /** 初始化图片矩阵 */
        initImageMatrix();
        /** 初始化图标列表 */
        initShapeList();
        /** 裁剪图片 */
        cropImageView = (ImageView) findViewById(R.id.cropImageView);

        gestureDetector = new GestureDetector(this, new CropTouchListener());

        /** 屏幕宽度 */
        int w = ImageSaver.getScreenWidth(this);
        /** 可视区高度加 30dp */
        int h = (int) (viewHeight + ImageSaver.dpToPx(this, 30));
        // The overlay spans the full screen width and the viewing height plus 30 dp; viewHeight is
        // already known here because initImageMatrix ran first.
        shelterView = new ShelterView(this, w, h);
        shelterView.setOnTouchListener(new CropShapeTouchListener(this));
        workSpace = (RelativeLayout) findViewById(R.id.workSpace);
        workSpace.addView(shelterView);
    }

    /** 选中布局 */
    RelativeLayout selectedLayout;

    /** 选择器图标 */
    ImageView selectorIcon;

    /** 初始化滑动图标菜单 */
    private void initShapeList() {
        /** 图标的宽高 */
        int iconSize = ImageSaver.dpToPx(this, 25);
        // The strip gets one RelativeLayout cell per shapeIconIds entry, each twice the icon size
        // wide, with the icon centred in it.
        LinearLayout mask = (LinearLayout) findViewById(R.id.maskLayout);
        // One selectorIcon view is shared by all cells; Android rejects adding a view that already
        // has a parent, so moving the highlight needs it removed from selectedLayout first.
        selectorIcon = new ImageView(this);
        selectorIcon.setImageResource(R.drawable.crop_choose_icon);
        RelativeLayout.LayoutParams params_check = new RelativeLayout.LayoutParams(ImageSaver.dpToPx(this, 44), ImageSaver.dpToPx(this, 44));
        params_check.addRule(RelativeLayout.CENTER_IN_PARENT);
        selectorIcon.setLayoutParams(params_check);
        for (int i = 0; i < shapeIconIds.length; i++) {
            /** 添加到滑动菜单中的图标 */
            RelativeLayout mLayout = new RelativeLayout(this);
            mLayout.setLayoutParams(new LinearLayout.LayoutParams(iconSize * 2, ViewGroup.LayoutParams.MATCH_PARENT));
            ImageView icon = new ImageView(this);
            icon.setImageResource(shapeIconIds[i]);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(iconSize, iconSize);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            icon.setLayoutParams(params);
            mLayout.addView(icon);
            mask.addView(mLayout);
            // Cell 0 starts selected, matching applyShape(0) in initEvents.
            if (i == 0) {
                /** 第一个为选中状态 */
                selectedLayout = mLayout;
                mLayout.addView(selectorIcon);
            }
            /** 为此图标添加点击事件 */
            mLayout.setOnClickListener(new MaskSelectClickListener(this, i, mLayout));
        }
    }

    private void initImageMatrix() {
        Info info = getIntent().getParcelableExtra("info");
        /** 处理专用 */
        imageProcessor = new TJBitmap(info);
        // prepare() is called before the original and result bitmaps are fetched.
        imageProcessor.prepare();
        /** 得到图片 */
        originalBitmap = imageProcessor.getOriginalBitmap();
        resultBitmap = imageProcessor.getResultBitmap();

        /** 可视区的宽度 */
        viewWidth = ImageSaver.getScreenWidth(this) - padding * 2;
        /** 可视区的高度 */
        viewHeight = ImageSaver.getScreenHeight(this) - ImageSaver.dpToPx(this, 166);
        centerX = viewWidth / 2;
        centerY = viewHeight / 2;

        // Worked example: viewing area 1000 × 1500 and bitmap 2000 × 1000; 2.0 > 0.667, so scale =
        // 1000 / 2000 = 0.5 and dy = (1500 − 500) / 2 = 500, giving a 1000 × 500 image centred
        // vertically.
        float scale = 1;
        float dx = 0;
        float dy = 0;

        /** 原图片的宽高比例是否大于可视区的宽高比例 */
        if (originalBitmap.getWidth() * 1.0 / originalBitmap.getHeight() > viewWidth * 1.0 / viewHeight) {

            /** 计算缩放的宽度值 */
            scale = (float) (viewWidth * 1.0 / originalBitmap.getWidth());

            /** 减去缩放后的图片高度，然后除以2得到一个居中的距离 */
            dy = (viewHeight - originalBitmap.getHeight() * scale) / 2;
        } else {

            /** 计算缩放的高度值 */
            scale = (float) (viewHeight * 1.0 / originalBitmap.getHeight());
            // Height-limited case: the image fills the height and dx centres it horizontally.
            dx = (viewWidth - originalBitmap.getWidth() * scale) / 2;
        }
        imageWidth = originalBitmap.getWidth() * scale;
        imageHeight = originalBitmap.getHeight() * scale;
        // Scale is applied before the translation, so dx and dy are in screen pixels, not bitmap
        // pixels.
        imageMatrix = new Matrix();
        imageMatrix.postScale(scale, scale);
        imageMatrix.postTranslate(dx, dy);

        /** 返回一个由矩阵值填充的数组 */
        imageMatrix.getValues(matrixValues);

        /** 图片显示宽高过小时 */
        if ((imageWidth < minCropSize * Math.sqrt(2) + 10 | imageHeight < minCropSize * Math.sqrt(2) + 10)) {
            // Reached when either displayed side is below about 97.7 px; the non-short-circuit |
            // evaluates both sides but gives the same result as ||.
            Toast.makeText(this, "图片长宽比例不符合", Toast.LENGTH_SHORT).show();
            validImage = false;
            // initViews carries on building views after this returns; only initEvents checks
            // validImage.
            finish();
        }
    }

    /** 初始化添加点击事件 */
    @Override
    protected void initData() {
        findViewById(R.id.back).setOnClickListener(new CropShapeBackListener(this));
        doneButton = findViewById(R.id.done);
        doneButton.setOnClickListener(new CropShapeDoneListener(this));
    }


    /** 投递到消息队列中执行 */
    final void postRefresh() {
        // new Handler() binds to the calling thread's Looper, so the save task runs later on that
        // thread, after the current message finishes.
        Handler handler = new Handler();
        handler.post(new CropShapeSaveTask(this));
    }

    /** 图片显示后升起底部栏，并放开触摸 */
    final void raiseBottomBar() {
        // Animates translationY to 0, back to the bar's laid-out position, over 300 ms with easing
        // out; touch is released at once, not when the animation ends.
        ObjectAnimator animator = ObjectAnimator.ofFloat(findViewById(R.id.bottom1), "translationY", 0);
        animator.setDuration(300);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
        unblockTouch();
    }

    private void applyShape(int shapeID) {
            // Only IDs 0 (free) and 1 (locked to aspectRatio) set the rectangle here.
            switch (shapeID) {
                case 0:
                    aspectRatio = imageWidth / imageHeight;
                    // Built centred on the origin, then moved below into overlay coordinates.
                    cropRect = new RectF(-imageWidth / 2, -imageHeight / 2, imageWidth / 2, imageHeight / 2);
                    lockAspect = false;
                    break;
                case 1:
                    aspectRatio = imageWidth / imageHeight;
                    cropRect = new RectF(-imageWidth / 2, -imageHeight / 2, imageWidth / 2, imageHeight / 2);
                    lockAspect = true;
                    break;

            }
            // With the fit example above and padding p, the centre moves to (500 + p, 750 + p), so
            // left = p and top = 500 + p.
            cropRect.offset(centerX + padding, centerY + padding);
            shelterView.setVisibleRectF(cropRect);
            // Pulls the full-size rectangle strictly inside the image with a 1 px margin.
            adjustCropRect();
        }
        /** 给定限制矩形和角度，计算旋转图像的大小 */
    public Point calcRotatedSize(RectF rect, float angle){
            // At angle 0, sin(π − asin(w0u)) = w0u, so w = r0 / (w0u · r0 / w0u) · w0 = w0, and
            // likewise h = h0; a 300 × 200 rect returns Point(300, 200). Only |angle| is used, so
            // +θ and −θ give the same size.
            float w0 = rect.width();
            float h0 = rect.height();
            double r0 = Math.sqrt(w0 * w0 + h0 * h0);
            double w0u = w0 / r0;
            double h0u = h0 / r0;

            double alpha = Math.toRadians(Math.abs(angle));
            double w = r0 / (w0u * (r0 / Math.sin(Math.PI - alpha - Math.asin(w0u)))) * w0;
            double h = r0 / (r0 / Math.sin(Math.PI - alpha - Math.asin(h0u)) * h0u) * h0;

            // Rounded up, so a fractional size never shrinks the rectangle that isInsideImage
            // tests.
            int W = (int) Math.ceil(w);
            int H = (int) Math.ceil(h);
            return new Point(W, H);
        }
        /** 处理裁剪框的触摸事件 */
    void handleTouch(MotionEvent event) {
            switch (event.getAction()) {
                // Regions: 1 top-left, 2 top-right, 3 bottom-right and 4 bottom-left corners; 11
                // left, 12 top, 13 right and 14 bottom edges; 0 moves the whole rectangle. With
                // rect (100,100,400,300), a touch at (110,200) is 10 px from left and between 130
                // and 270 vertically, so it gives 11.
                case MotionEvent.ACTION_DOWN:
                    float x = event.getX();
                    float y = event.getY();
                    if (Math.abs(cropRect.left - x) < touchSlop) {
                        if (Math.abs(cropRect.top - y) < touchSlop) {
                            touchRegion = 1;
                        } else if (Math.abs(cropRect.bottom - y) < touchSlop) {
                            touchRegion = 4;
                        } else if (y > cropRect.top + touchSlop & y < cropRect.bottom - touchSlop) {
                            touchRegion = 11;
                        }
                    } else if (Math.abs(cropRect.right - x) < touchSlop) {
                        if (Math.abs(cropRect.top - y) < touchSlop) {
                            touchRegion = 2;
                        } else if (Math.abs(cropRect.bottom - y) < touchSlop) {
                            touchRegion = 3;
                        } else if (y > cropRect.top + touchSlop & y < cropRect.bottom - touchSlop) {
                            touchRegion = 13;
                        }
                    } else if (Math.abs(cropRect.top - y) < touchSlop) {
                        touchRegion = 12;
                    } else if (Math.abs(cropRect.bottom - y) < touchSlop) {
                        touchRegion = 14;
                    } else {
                        // Anything else, including touches outside the rectangle, drags the whole
                        // rectangle.
                        touchRegion = 0;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // When a drag ends, the rectangle is stepped back inside the image with a 1 px
                    // margin.
                    adjustCropRect();
                    break;
            }

            // Every event, including DOWN, goes to the detector so it can compute scroll
            // distances; its result is discarded, so onScroll's return value has no effect here.
            gestureDetector.onTouchEvent(event);
        }

    private boolean isInsideImage(RectF cropRect, int... edgeSize) {

            // The optional edgeSize shrinks the image bounds on every side and is 0 when absent,
            // so onScroll's resize checks allow touching the edge, while moves and adjustCropRect
            // need a 1 px gap.
            int eSize = 0;
            if (edgeSize.length > 0) {
                eSize = edgeSize[0];
            }
            Point p = calcRotatedSize(cropRect, rotationAngle);

            //calculate position of rect when the image has been rotated
            RectF rotRect = new RectF(-p.x / 2, -p.y / 2, p.x / 2, p.y / 2);
            // Offset of the rectangle's centre from the image centre, with the padding of overlay
            // coordinates removed, then rotated into the image frame; at angle 0, cos = 1 and sin
            // = 0, so offsetX = oldOX and offsetY = oldOY.
            float oldOX = cropRect.centerX() - padding - centerX;
            float oldOY = cropRect.centerY() - padding - centerY;
            double radians = Math.toRadians(rotationAngle);
            float offsetX = (float) (oldOX * Math.cos(radians) + oldOY * Math.sin(radians));
            float offsetY = (float) (oldOY * Math.cos(radians) - Math.sin(radians) * oldOX);
            // rotRect was built from integer halves of p, so an odd width such as 995 spans −497
            // to 497.
            rotRect.offset(offsetX, offsetY);
            //calculate bounds of the rotated image
            RectF ajustedVisibleRectF = new RectF(-imageWidth * zoomFactor / 2 + eSize, -imageHeight * zoomFactor / 2 + eSize, imageWidth * zoomFactor / 2 - eSize, imageHeight * zoomFactor / 2 - eSize);
            // RectF.contains counts shared edges as inside; for example, bounds of −499 to 499
            // from a 1000 px image with a 1 px margin contain −497 to 497.
            return ajustedVisibleRectF.contains(rotRect);
        }

        /** 调整裁剪矩形 */
    private void adjustCropRect() {
            /**
             * 判断是否在边界以内
             */
            if (!isInsideImage(cropRect, 1)) {
                /** 所在象限 */
                int quadrant = -1;
                // Each pass moves the centre up to 5 px toward the image centre or, once centred,
                // shrinks by 5 px per axis, then calls itself again until isInsideImage(cropRect,
                // 1) holds.
                float dx = 0;
                float dy = 0;
                /** 相对中心的偏移 */
                float oldOX = cropRect.centerX() - padding - centerX;
                float oldOY = cropRect.centerY() - padding - centerY;
                Log.d(TAG, "offsetOX" + oldOX);
                Log.d(TAG, "offsetOY" + oldOY);
                float adx = Math.abs(oldOX);
                float ady = Math.abs(oldOY);

                // Within 0.01 px of the centre on both axes, the rectangle counts as centred, so
                // it shrinks instead of moving.
                if (adx <= 0.01 & ady <= 0.01) {
                    //做出无移动
                    quadrant = 0;
                } else if (oldOY >= 0 & oldOX >= 0) {
                    // Quadrants use screen coordinates, where y grows downward: 1 is right and
                    // below the centre, 2 left and below, 3 left and above, 4 right and above.
                    quadrant = 1;
                } else if (oldOY >= 0 & oldOX <= 0) {
                    quadrant = 2;
                } else if (oldOY <= 0 & oldOX <= 0) {
                    quadrant = 3;
                } else if (oldOY <= 0 & oldOX >= 0) {
                    quadrant = 4;
                }
                /** 一个象限 */
                if (quadrant == 1) {
                    // The step is min(|offset|, 5) toward the centre, so a 12 px offset closes as
                    // 5, 5, 2 over three passes.
                    dx = adx < 5 ? -adx : -5;
                    dy = ady < 5 ? -ady : -5;
                } else
                /** 二象限 */
                if (quadrant == 2) {
                    dx = adx < 5 ? adx : 5;
                    dy = ady < 5 ? -ady : -5;
                } else
                /** 三象限 */
                if (quadrant == 3) {
                    dx = adx < 5 ? adx : 5;
                    dy = ady < 5 ? ady : 5;
                } else
                /** 四象限 */
                if (quadrant == 4) {
                    dx = adx < 5 ? -adx : -5;
                    dy = ady < 5 ? ady : 5;
                } else {
                    // Locked shrink: top and bottom each move 2.5 px and left and right 2.5 ×
                    // aspectRatio px, keeping the ratio; no minCropSize check applies here.
                    if (lockAspect) {
                        cropRect.left += 5 * 1.0 / 2 * aspectRatio;
                        cropRect.top += 5 * 1.0 / 2;
                        cropRect.right -= 5 * 1.0 / 2 * aspectRatio;
                        cropRect.bottom -= 5 * 1.0 / 2;
                    } else {
                        // A free shrink trims only an axis wider than minCropSize + 5 = 67 px, so
                        // it never takes that axis below 62 px.
                        if (cropRect.right - cropRect.left > minCropSize + 5) {
                            cropRect.left += 5 * 1.0 / 2;
                            cropRect.right -= 5 * 1.0 / 2;
                        }
                        if (cropRect.bottom - cropRect.top > minCropSize + 5) {
                            cropRect.top += 5 * 1.0 / 2;
                            cropRect.bottom -= 5 * 1.0 / 2;
                        }
                    }
                }
                // dx and dy stay zero in the centred case, so only the shrink takes effect.
                cropRect.offset(dx, dy);
                shelterView.setVisibleRectF(cropRect);
                Log.d(TAG, "ajustVisibleRectF|" + quadrant);
                // From applyShape(0) with the 1000 × 500 image, the full rectangle fails the 998
                // px bounds, is already centred, shrinks to about 995 × 495, and the next call
                // finds it inside and stops.
                adjustCropRect();
            }
        }

         /**
          * When a combined change fails, nRectH and nRectV let the rectangle still slide or grow
          * along one axis.
          */
         class CropTouchListener extends GestureDetector.SimpleOnGestureListener {
            // 候选矩形：整体变化、仅水平变化、仅垂直变化
            RectF nRect;
            RectF nRectH;
            RectF nRectV;

            /**
             * distanceX and distanceY are the previous position minus the current one, so offsets
             * use their negation to follow the finger; dragging right by 10 px gives distanceX =
             * −10.
             */
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Stays true only when a candidate is assigned, so shelterView is redrawn only
                // then.
                boolean hasBeenChanged = true;
                nRect = new RectF(cropRect);
                nRectH = new RectF(cropRect);
                nRectV = new RectF(cropRect);
                switch (touchRegion) {
                    case 0:
                        nRect.offset(-distanceX, -distanceY);
                        // At rotationAngle 0, nOffsetX = distanceX and nOffsetY = distanceY, so
                        // nRectH moves by (−distanceX, 0) and nRectV by (0, −distanceY); other
                        // angles split the drag along the rotated image axes.
                        double radians = Math.toRadians(rotationAngle);
                        float nOffsetX = (float) (distanceX * Math.cos(radians) + distanceY * Math.sin(radians));
                        float nOffsetY = (float) (distanceY * Math.cos(radians) - distanceX * Math.sin(radians));
                        float offsetX1 = (float) (nOffsetX * Math.cos(radians));
                        float offsetY1 = (float) (nOffsetX * Math.sin(radians));
                        nRectH.offset(-offsetX1, -offsetY1);
                        float offsetX2 = (float) (-nOffsetY * Math.sin(radians));
                        float offsetY2 = (float) (nOffsetY * Math.cos(radians));
                        nRectV.offset(-offsetX2, -offsetY2);
                        // Moves use the same 1 px margin as adjustCropRect, so an accepted move
                        // never needs pushing back.
                        if (isInsideImage(nRect, 1)) {
                            cropRect = nRect;
                        } else {
                            boolean fitsH = isInsideImage(nRectH, 1);
                            boolean fitsV = isInsideImage(nRectV, 1);
                            // Falls back to one axis only when exactly one fits; when both fit
                            // alone but not together, or neither fits, the rectangle stays put.
                            if (fitsH & !fitsV) {
                                cropRect = nRectH;
                            } else if (fitsV & !fitsH) {
                                cropRect = nRectV;
                            } else {
                                hasBeenChanged = false;
                            }
                        }
                        break;
                    case 1:
                        // With the lock, the larger component drives both sides: with aspectRatio
                        // 2, distanceX 10 and distanceY 4, distanceY becomes 10, so left moves 20
                        // px out and top 10 px up, growing the box by 20 × 10.
                        if (lockAspect) {
                            //resize proportionally
                            if (Math.abs(distanceX) > Math.abs(distanceY)) {
                                distanceY = distanceX;
                            }
                            nRect.left -= distanceY * aspectRatio;
                            nRect.top -= distanceY;

                            nRectH.left -= distanceY * aspectRatio;
                            nRectV.top -= distanceY;


                        } else {
                            //resize freely
                            nRect.left -= distanceX;
                            nRect.top -= distanceY;
                            nRectH.left -= distanceX;
                            nRectV.top -= distanceY;
                        }
                        // Resize checks use no margin; both sides must stay above minCropSize, and
                        // the one-axis fallbacks apply only without the lock, since they would
                        // change the ratio.
                        boolean fits = isInsideImage(nRect) & (nRect.width() > minCropSize);
                        if (fits & nRect.height() > minCropSize) {
                            cropRect = nRect;
                        } else {
                            boolean fitsH = isInsideImage(nRectH) & (nRectH.width() > minCropSize);
                            boolean fitsV = isInsideImage(nRectV) & (nRectV.height() > minCropSize);
                            if (fitsH & !fitsV & !lockAspect) {
                                cropRect = nRectH;
                            } else if (fitsV & !fitsH & !lockAspect) {
                                cropRect = nRectV;
                            } else {
                                hasBeenChanged = false;
                            }
                        }
                        break;
                    case 2:

                        if (lockAspect) {
                            // The test is true when |distanceX| ≥ |distanceY|, choosing distanceX;
                            // a rightward drag of distanceX −10 with aspectRatio 2 moves right by
                            // +20 and top by −10, growing the box.
                            if (Math.abs(Math.abs(distanceX) > Math.abs(distanceY) ? distanceX : distanceY) == Math.abs(distanceX)) {
                                nRect.right -= aspectRatio * distanceX;
                                nRect.top += distanceX;

                                nRectH.right -= aspectRatio * distanceX;
                                nRectV.top += distanceX;

                            } else {
                                // Vertical-dominant: an upward drag (positive distanceY) raises
                                // top and widens right by aspectRatio × distanceY.
                                nRect.right += aspectRatio * distanceY;
                                nRect.top -= distanceY;

                                nRectH.right += aspectRatio * distanceY;
                                nRectV.top -= distanceY;

                            }

                        } else {
                            nRect.right -= distanceX;
                            nRect.top -= distanceY;
                            nRectH.right -= distanceX;
                            nRectV.top -= distanceY;
                        }
                        boolean fits1 = isInsideImage(nRect) & (nRect.width() > minCropSize);
                        if (fits1 & nRect.height() > minCropSize) {
                            cropRect = nRect;
                        } else {
                            boolean fits1H = isInsideImage(nRectH) & (nRectH.width() > minCropSize);
                            boolean fits1V = isInsideImage(nRectV) & (nRectV.height() > minCropSize);
                            if (fits1H & !fits1V & !lockAspect) {
                                cropRect = nRectH;
                            } else if (fits1V & !fits1H & !lockAspect) {
                                cropRect = nRectV;
                            } else {
                                hasBeenChanged = false;
                            }
                        }
                        break;
                    //bottom right
                    case 3:
                        // Same pattern as the top-left corner on right and bottom; a down-right
                        // drag gives negative distances, so both sides grow.
                        if (lockAspect) {
                            //resize proportionally
                            if (Math.abs(distanceX) > Math.abs(distanceY)) {
                                distanceY = distanceX;
                            }
                            nRect.right -= distanceY * aspectRatio;
                            nRect.bottom -= distanceY;

                            nRectH.right -= distanceY * aspectRatio;
                            nRectV.bottom -= distanceY;
                        } else {
                            nRect.right -= distanceX;
                            nRect.bottom -= distanceY;

                            nRectH.right -= distanceX;
                            nRectV.bottom -= distanceY;
                        }
                        boolean fits3 = isInsideImage(nRect) & (nRect.width() > minCropSize);
                        if (fits3 & nRect.height() > minCropSize) {
                            cropRect = nRect;
                        } else {
                            boolean fits3H = isInsideImage(nRectH) & (nRectH.width() > minCropSize);
                            boolean fits3V = isInsideImage(nRectV) & (nRectV.height() > minCropSize);
                            if (fits3H & !fits3V & !lockAspect) {
                                cropRect = nRectH;
                            } else if (fits3V & !fits3H & !lockAspect) {
                                cropRect = nRectV;
                            } else {
                                hasBeenChanged = false;
                            }
                        }
                        break;
                    case 4:
                        if (lockAspect) {
                            // Mirror of the top-right case: when distanceX dominates, left moves
                            // by aspectRatio × distanceX and bottom moves the opposite way, so a
                            // leftward drag grows the box.
                            if (Math.abs(Math.abs(distanceX) > Math.abs(distanceY) ? distanceX : distanceY) == Math.abs(distanceX)) {
                                nRect.left -= aspectRatio * distanceX;
                                nRect.bottom += distanceX;

                                nRectH.left -= aspectRatio * distanceX;
                                nRectV.bottom += distanceX;

                            } else {
                                nRect.left += aspectRatio * distanceY;
                                nRect.bottom -= distanceY;
                                nRectH.left += aspectRatio * distanceY;
                                nRectV.bottom -= distanceY;

                            }

                        } else {
                            nRect.left -= distanceX;
                            nRect.bottom -= distanceY;
                            nRectH.left -= distanceX;
                            nRectV.bottom -= distanceY;
                        }
                        boolean fits2 = isInsideImage(nRect) & (nRect.width() > minCropSize);
                        if (fits2 & nRect.height() > minCropSize) {
                            cropRect = nRect;
                        } else {
                            boolean fits2H = isInsideImage(nRectH) & (nRectH.width() > minCropSize);
                            boolean fits2V = isInsideImage(nRectV) & (nRectV.height() > minCropSize);
                            if (fits2H & !fits2V & !lockAspect) {
                                cropRect = nRectH;
                            } else if (fits2V & !fits2H & !lockAspect) {
                                cropRect = nRectV;
                            } else {
                                hasBeenChanged = false;
                            }
                        }
                        break;

                    case 11:
                        // With the lock, the height change distanceX / aspectRatio is split
                        // between top and bottom, so the box grows about its vertical centre;
                        // aspectRatio 2 and distanceX 10 give +10 width and +5 height.
                        if (lockAspect) {
                            //resize proportionally
                            nRectH.top -= distanceX / aspectRatio / 2;
                            nRectH.bottom += distanceX / aspectRatio / 2;
                        }
                        nRectH.left -= distanceX;
                        // fits3 is the variable declared in case 3; the switch body is one scope,
                        // so these cases reuse it and case 3 must stay above them.
                        fits3 = isInsideImage(nRectH) & (nRectH.width() > minCropSize);
                        if (fits3 & nRectH.height() > minCropSize) {
                            cropRect = nRectH;
                        } else {
                            hasBeenChanged = false;
                        }
                        break;
                    case 12:
                        // With the lock, the width change distanceY × aspectRatio is split between
                        // left and right, keeping the horizontal centre.
                        if (lockAspect) {
                            //resize proportionally
                            nRectV.left -= distanceY * aspectRatio / 2;
                            nRectV.right += distanceY * aspectRatio / 2;
                        }
                        nRectV.top -= distanceY;
                        fits3 = isInsideImage(nRectV) & (nRectV.width() > minCropSize);
                        if (fits3 & nRectV.height() > minCropSize) {
                            cropRect = nRectV;
                        } else {
                            hasBeenChanged = false;
                        }
                        break;
                    case 13:
                        // A rightward drag makes distanceX negative, so top moves up and bottom
                        // down by |distanceX| / aspectRatio / 2 each.
                        if (lockAspect) {
                            //resize proportionally
                            nRectH.top += distanceX / aspectRatio / 2;
                            nRectH.bottom -= distanceX / aspectRatio / 2;
                        }
                        nRectH.right -= distanceX;
                        fits3 = isInsideImage(nRectH) & (nRectH.width() > minCropSize);
                        if (fits3 & nRectH.height() > minCropSize) {
                            cropRect = nRectH;
                        } else {
                            hasBeenChanged = false;
                        }
                        break;
                    case 14:
                        // A downward drag makes distanceY negative, so left and right each move
                        // out by |distanceY| × aspectRatio / 2.
                        if (lockAspect) {
                            //resize proportionally
                            nRectV.left += distanceY * aspectRatio / 2;
                            nRectV.right -= distanceY * aspectRatio / 2;
                        }
                        nRectV.bottom -= distanceY;
                        fits3 = isInsideImage(nRectV) & (nRectV.width() > minCropSize);
                        if (fits3 & nRectV.height() > minCropSize) {
                            cropRect = nRectV;
                        } else {
                            hasBeenChanged = false;
                        }
                        break;
                }
                if (hasBeenChanged) {
                    shelterView.setVisibleRectF(cropRect);
                }
                return false;
            }


        }


}
