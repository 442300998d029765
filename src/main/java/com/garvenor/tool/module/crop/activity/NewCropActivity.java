/*
 * Runs a crop screen: it loads an image described by the intent's "info" extra, scales it to fit a
 * padded work area, and keeps a crop rectangle (cropRect) that the user moves and resizes by touch
 * over a ShelterView. Each drag builds candidate rectangles, and a containment test against the
 * image (allowing for rotationDegrees and zoomScale) decides which candidate replaces cropRect.
 * When the finger lifts, adjustCropRect steps the box back inside the image. The bottom toolbar's
 * ratio presets rebuild the box through applyCropRatio. initViews must run before initEvents,
 * because applyCropRatio uses the shelterView it creates; touch stays blocked from onCreate until
 * onImageLoaded.
 */
package com.garvenor.tool.module.crop.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garvenor.tool.R;
import com.garvenor.tool.module.crop.view.ShelterView;
import com.welrodor.xcommon.activity.BaseActivity;
import com.welrodor.xcommon.tjbitmap.Info;
import com.welrodor.xcommon.tjbitmap.TJBitmap;
import com.welrodor.xcommon.utils.ImageSaver;
import com.welrodor.xcommon.utils.rx.RxUtils;

import java.util.ArrayList;
import java.util.List;

public class NewCropActivity extends BaseActivity {

    String logTag = "NewCropActivity";

    //边缘的定义范围
    float edgeTouchRange = 30;

    //最小裁剪尺寸
    float minCropSize = 62;

    //边缘框坐标
    RectF cropRect;

    //控件阴影
    ShelterView shelterView;
    //控件裁剪图
    ImageView cropImageView;

    //手势检测器
    private GestureDetector gestureDetector;

    //是否固定比例(1:1等)
    boolean fixedRatio = false;

    //工具栏图标们
    int[] propIcons = new int[]{
            R.drawable.crop_prop_free,
            R.drawable.crop_prop_or,
            R.drawable.crop_prop_1_1,
            R.drawable.crop_prop_3_2,
            R.drawable.crop_prop_3_4,
            R.drawable.crop_prop_4_3,
            R.drawable.crop_prop_5_4,
            R.drawable.crop_prop_16_9,
            R.drawable.crop_prop_9_16
    };
    //工具栏下方图标文字
    String[] propNames = new String[]{
            "自由",
            "原图",
            "1:1",
            "3:2",
            "3:4",
            "4:3",
            "5:4",
            "16:9",
            "9:16"
    };
    /**
     * Index into propIcons and propNames of the highlighted preset; initPropViews and initEvents
     * both read it, and 0 is the free preset.
     */
    int selectedProp = 0;
    //模式：0:默认移动 1:左上缩放 2:右上缩放 3:右下缩放 4.左下缩放 11：控件左边缩放
    int dragHandle = 0;
    //旋转角度
    float rotationDegrees = 0;
    int quarterTurns = 0;
    boolean flipped = false;
    /**
     * Set from 15 dp in initViews before loadImageInfo reads it; the work area sits this far in on
     * both axes of the shelter view, so crop coordinates subtract it to reach work-area
     * coordinates.
     */
    int padding = 0;
    /**
     * Work area size: the screen width minus both paddings, and the screen height minus 166 dp.
     */
    private float workWidth;
    private float workHeight;

    /**
     * On-screen size of the display bitmap at its initial fit scale; the containment test
     * multiplies it by zoomScale.
     */
    float imageWidth, imageHeight;

    /**
     * Center of the work area in its own coordinates. The fitted image is centered here, and
     * adding padding gives the same point in shelter coordinates.
     */
    float centerX, centerY;

    /**
     * Filled from imageMatrix once the initial scale and centering translation are applied.
     */
    float[] matrixValues = new float[9];
    /**
     * Extra scale on the fitted image used by the containment test; 1 means the plain fit size.
     */
    float zoomScale = 1;
    private View doneButton;

    Bitmap rawBitmap;
    /**
     * displayBitmap is what the screen shows and what the fit scale is computed from;
     * previewBitmap comes from the loader's mask bitmap.
     */
    Bitmap displayBitmap, previewBitmap;
    TJBitmap bitmapLoader;
    private RelativeLayout workSpace;
    private View propPanel;
    /**
     * Maps bitmap pixels to the work area: the fit scale first, then the translation that centers
     * the scaled image.
     */
    Matrix imageMatrix;

    /**
     * Cleared by loadImageInfo when the fitted image is too small; initEvents then skips the
     * bitmap load and the crop layout.
     */
    private boolean validImage = true;
    /**
     * One inflated toolbar view per preset, in propIcons order.
     */
    List<View> propViews = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Touch is blocked before the layout is set and stays blocked until onImageLoaded unblocks
        // it.
        super.onCreate(savedInstanceState);
        blockTouch();
        setContentView(R.layout.activity_new_crop);
    }

    @Override
    protected void initEvents() {
        // finish() in loadImageInfo only schedules the close, so without this check a rejected
        // image would still be loaded and given a crop box.
        if (!validImage) return;
        // The bitmap call is subscribed through RxUtils' scheduler helper, and the crop box is
        // laid out right after without waiting for it, because applyCropRatio needs only the sizes
        // from loadImageInfo and the shelterView made in initViews.
        RxUtils.applyIoMainSchedulers(new NewCropBitmapCall(this)).subscribe(new NewCropBitmapSubscriber(this));
        //默认自由比例
        applyCropRatio(selectedProp);

    }

    @Override
    protected void initViews() {
        // Must come before loadImageInfo, which subtracts twice this value from the screen width.
        padding = ImageSaver.dpToPx(15.0F);
        loadImageInfo();
        //底部工具栏对应icon
        initPropViews();
        propPanel = findViewById(R.id.propLayout);

        //裁剪图画布
        cropImageView = (ImageView) findViewById(R.id.cropImageView);
        //手势检测
        gestureDetector = new GestureDetector(this, new CropScrollListener());

        // The extra 30 dp equals the two 15 dp paddings, so the shelter spans the padded work area
        // in height and the whole screen in width.
        int sheltWidth = ImageSaver.getScreenWidth(this);
        int sheltHeight = (int) (workHeight + ImageSaver.dpToPx(this, 30.0F));
        shelterView = new ShelterView(this, sheltWidth, sheltHeight);
        //触控主要处理
        shelterView.setOnTouchListener(new NewCropTouchListener(this));
        workSpace = (RelativeLayout) findViewById(R.id.workSpace);
        workSpace.addView(shelterView);

    }

    private void loadImageInfo() {
        // load() runs synchronously here, so both bitmaps and their sizes are ready for the fit
        // computation below.
        Info info = getIntent().getParcelableExtra("info");
        bitmapLoader = new TJBitmap(info);
        bitmapLoader.load();
        //显示到界面上的图片
        displayBitmap = bitmapLoader.getDisplayBitmap();
        //预览图
        previewBitmap = bitmapLoader.getMaskBitmap();
        // The work height leaves 166 dp of the screen for the bars above and below.
        workWidth = ImageSaver.getScreenWidth(this) - padding * 2;
        workHeight = ImageSaver.getScreenHeight(this) - ImageSaver.dpToPx(this, 166.0F);
        centerX = workWidth / 2;
        centerY = workHeight / 2;
        float imageLeft, imageTop;
        imageLeft = 0;
        imageTop = 0;
        float initScale;
        // The image fills whichever side is tighter and is centered on the other. Example: a 1000
        // x 1500 work area and a 2000 x 1000 bitmap give proportions 2 and about 0.67, so the
        // width wins: initScale 0.5, a 1000 x 500 image, and imageTop (1500 - 500) / 2 = 500.
        double imageProportion = displayBitmap.getWidth() * 1.0 / displayBitmap.getHeight();
        double shelterProportion = workWidth * 1.0 / workHeight;
        if (imageProportion > shelterProportion) {
            initScale = (float) (workWidth * 1.0 / displayBitmap.getWidth());
            imageTop = (workHeight - displayBitmap.getHeight() * initScale) / 2;
        } else {
            initScale = (float) (workHeight * 1.0 / displayBitmap.getHeight());
            imageLeft = (workWidth - displayBitmap.getWidth() * initScale) / 2;
        }
        imageWidth = displayBitmap.getWidth() * initScale;
        imageHeight = displayBitmap.getHeight() * initScale;

        imageMatrix = new Matrix();
        imageMatrix.postScale(initScale, initScale);
        imageMatrix.postTranslate(imageLeft, imageTop);
        imageMatrix.getValues(matrixValues);

        // A side must exceed the diagonal of a minimum-size square plus 10, about 62 * 1.414 + 10
        // = 97.7 px, so a rotated minimum crop box can still fit inside the image.
        boolean smallW = imageWidth < minCropSize * Math.sqrt(2) + 10, smallH = imageHeight < minCropSize * Math
                .sqrt(2) + 10;
        // Either side failing is enough; the screen shows a toast and closes.
        if (smallW | smallH) {
            Toast.makeText(this, "图片长宽比例不符合", Toast.LENGTH_SHORT).show();
            validImage = false;
            finish();
        }
    }

    @Override
    protected void initData() {
        findViewById(R.id.back).setOnClickListener(new NewCropBackListener(this));
        doneButton = findViewById(R.id.done);
        doneButton.setOnClickListener(new NewCropDoneListener(this));
        findViewById(R.id.cropRotate).setOnClickListener(new NewCropRotateListener(this));
        findViewById(R.id.cropInvert).setOnClickListener(new NewCropFlipListener(this));
    }

    final void showProgressDialog() {
        // The dialog cannot be cancelled, so it stays up until something dismisses it; the save
        // task receives it and the activity keeps no field for it.
        Dialog ringProgressDialog = new ProgressDialog(this);
        ringProgressDialog.setCancelable(false);
        ringProgressDialog.show();
        Handler handler = new Handler();
        // Posting to a Handler on this thread's looper runs the save task as a later message,
        // after the current click callback returns, rather than inline.
        handler.post(new NewCropSaveTask(this, ringProgressDialog));
    }

    /**
     * The image is shown: touches may reach the crop box.
     */
    final void onImageLoaded() {
        unblockTouch();
    }

    private void initPropViews() {
        // Builds one toolbar item per entry of propIcons; propNames must have at least as many
        // entries, since it is read at the same index.
        LinearLayout propContainer = (LinearLayout) findViewById(R.id.propsLayout);
        for (int i = 0; i < propIcons.length; i++) {
            // Inflated with no parent and then added by hand, so the item's own root layout
            // parameters are not applied by the inflater.
            View propView = getLayoutInflater().inflate(R.layout.item_crop_prop, null);
            ImageView iconView = (ImageView) propView.findViewById(R.id.iconView);
            iconView.setImageResource(propIcons[i]);
            TextView name = (TextView) propView.findViewById(R.id.propText);
            name.setText(propNames[i]);
            propViews.add(propView);
            propContainer.addView(propView);
            // Only the preset at selectedProp gets the chosen background at build time.
            if (i == selectedProp) {
                //默认选中自由模式
                propView.findViewById(R.id.iconLayout).setBackgroundResource(R.drawable.crop_choose_icon);
            }
            // Each listener receives its preset index and its own view, so a click can apply that
            // ratio and move the highlight.
            propView.setOnClickListener(new NewCropIconListener(this,i, propView));
        }
    }

    /**
     * Width over height that fixed-ratio drags and shrinking keep; set by applyCropRatio.
     */
    float aspectRatio;

    /**
     * Rebuilds cropRect for a preset index, first centered on the origin, then moved to the
     * work-area center, and then pulled inside the image if the current rotation or zoom leaves it
     * outside.
     */
    void applyCropRatio(int idx) {
        switch (idx) {
            case 0:
                //自由
                aspectRatio = imageWidth / imageHeight;
                // Free preset: the box covers the whole fitted image, and any ratio of later drags
                // is allowed.
                cropRect = new RectF(-imageWidth / 2, -imageHeight / 2, imageWidth / 2, imageHeight / 2);
                fixedRatio = false;
                break;
            case 1:
                //自适应原图
                aspectRatio = imageWidth / imageHeight;
                // Original preset: same full-image box, but fixedRatio locks drags to the image's
                // own ratio.
                cropRect = new RectF(-imageWidth / 2, -imageHeight / 2, imageWidth / 2, imageHeight / 2);
                fixedRatio = true;
                break;
            default:
                //宽高比例已经存放在prop列表里
                String[] propString = propNames[idx].split(":");
                aspectRatio = (float) (Integer.parseInt(propString[0]) * 1.0 / Integer.parseInt(propString[1]));
                float realWidth, realHeight;
                // The box takes the largest size of that ratio that fits the fitted image.
                // Example: a 1000 x 500 image with "3:2" (1.5) gives 1000 < 750 false, so the
                // height stays 500 and the width becomes 750.
                if (imageWidth < imageHeight * aspectRatio) {
                    //如果预期宽度 > 图片宽度
                    //1.宽度全部显示出来 2.高度确定的条件下适配
                    realWidth = imageWidth;
                    realHeight = realWidth / aspectRatio;
                } else {
                    //反之亦然
                    realHeight = imageHeight;
                    realWidth = realHeight * aspectRatio;
                }
                RectF ratioFRect = new RectF(-realWidth / 2, -realHeight / 2, realWidth / 2, realHeight / 2);
                cropRect = ratioFRect;
                fixedRatio = true;
                break;
        }
        // Moves the origin-centered box to the work-area center in shelter coordinates, matching
        // the center the containment test measures from.
        cropRect.offset(centerX + padding, centerY + padding);
        shelterView.setVisibleRectF(cropRect);
        // The box is sized for the unrotated image at zoom 1, so with a rotation or another zoom
        // it may stick out until this pulls it back.
        adjustCropRect();
    }

    //按旋转角度计算矩形的包围尺寸
    public Point calcRotatedSize(RectF originRect, float zAngle) {
        // Returns the bounding box of the rectangle turned by |zAngle| degrees. Both sides are
        // divided by the diagonal, so the rectangle must not be empty.
        float width = originRect.width(), height = originRect.height();
        double rotateAngle = Math.abs(zAngle);
        double angleRadians = Math.toRadians(rotateAngle);
        double originVertDivag = Math.sqrt(width * width + height * height);
        double a = width / originVertDivag;
        double b = height / originVertDivag;
        double angleAlpha = Math.asin(a);
        double angleBeta = Math.asin(b);
        double rotatedAngleAlpha = Math.PI - (angleRadians + angleAlpha);
        double rotatedAngleBeta = Math.PI - (angleRadians + angleBeta);
        // With a = sin(alpha), these steps reduce to width = diagonal * sin(angle + alpha) = w
        // cos(angle) + h sin(angle), and height = w sin(angle) + h cos(angle). Example: 100 x 50
        // at 30 degrees gives 86.6 + 25 = 111.6, rounded up to 112 wide, and 50 + 43.3 = 93.3,
        // rounded up to 94 high.
        double rotatedDiagLength = originVertDivag / Math.sin(rotatedAngleAlpha) * a;
        int resultWidth = (int) Math.ceil(originVertDivag / rotatedDiagLength * width);
        rotatedDiagLength = originVertDivag / Math.sin(rotatedAngleBeta) * b;
        int resultHeight = (int) Math.ceil(originVertDivag / rotatedDiagLength * height);
        return new Point(resultWidth, resultHeight);
    }

    /**
     * Uses the same bounding-box formula as calcRotatedSize, then returns the scale that brings an
     * overflowing rotated box back into the work area; a box that already fits on both axes gets
     * 1, so it is never enlarged.
     */
    public float calcFitScale(float width, float height, float zAngle) {
        float scale = 1;
        double rotateAngle = Math.abs(zAngle);
        double angleRadians = Math.toRadians(rotateAngle);
        double originVertDivag = Math.sqrt(width * width + height * height);
        double a = width / originVertDivag;
        double b = height / originVertDivag;
        double angleAlpha = Math.asin(a);
        double angleBeta = Math.asin(b);
        double rotatedAngleAlpha = Math.PI - (angleRadians + angleAlpha);
        double rotatedAngleBeta = Math.PI - (angleRadians + angleBeta);
        double rotatedDiagLength = originVertDivag / Math.sin(rotatedAngleAlpha) * a;
        int rotatedWidth = (int) Math.ceil(originVertDivag / rotatedDiagLength * width);
        rotatedDiagLength = originVertDivag / Math.sin(rotatedAngleBeta) * b;
        int rotatedHeight = (int) Math.ceil(originVertDivag / rotatedDiagLength * height);
        float scaleX = workWidth / rotatedWidth;
        float scaleY = workHeight / rotatedHeight;
        boolean rotatedWOut = rotatedWidth > workWidth;
        boolean rotatedHOut = rotatedHeight > workHeight;
        // Example: a rotated box 1200 x 900 in a 1000 x 1500 work area overflows only in width, so
        // the scale is 1000 / 1200, about 0.83.
        if (rotatedWOut & !rotatedHOut) {
            //如果原图宽度溢出, 长度OK
            scale = scaleX;
        } else if (!rotatedWOut & rotatedHOut) {
            //长度溢出
            scale = scaleY;
        } else if (rotatedWOut & rotatedHOut) {
            //双向皆溢出, 去比较小的那一边
            scale = scaleX < scaleY ? scaleX : scaleY;
        }
        return scale;
    }

    /**
     * ACTION_DOWN picks a drag mode from where the finger lands relative to cropRect: 0 moves the
     * box, 1 to 4 are the top-left, top-right, bottom-right and bottom-left corners, and 11 to 14
     * are the left, top, right and bottom edges.
     */
    void handleTouch(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float x = event.getX();
                float y = event.getY();
                dragHandle = 0;
                // The left line is tested before the right, so it wins if both are within range. A
                // touch near the left or right line but outside both the corner ranges and the
                // span between them keeps 0 and drags the whole box.
                if (Math.abs(cropRect.left - x) < edgeTouchRange) {
                    //靠近左边
                    if (Math.abs(cropRect.top - y) < edgeTouchRange) {
                        dragHandle = 1;
                    } else if (Math.abs(cropRect.bottom - y) < edgeTouchRange) {
                        dragHandle = 4;
                    } else if (y > cropRect.top + edgeTouchRange & y < cropRect.bottom - edgeTouchRange) {
                        dragHandle = 11;
                    }
                } else if (Math.abs(cropRect.right - x) < edgeTouchRange) {
                    //靠近右边
                    if (Math.abs(cropRect.top - y) < edgeTouchRange) {
                        dragHandle = 2;
                    } else if (Math.abs(cropRect.bottom - y) < edgeTouchRange) {
                        dragHandle = 3;
                    } else if (y > cropRect.top + edgeTouchRange & y < cropRect.bottom - edgeTouchRange) {
                        dragHandle = 13;
                    }
                } else if (Math.abs(cropRect.top - y) < edgeTouchRange) {
                    // The top and bottom tests do not check x, so a touch near the top or bottom
                    // line, even outside the box sideways, still picks an edge.
                    dragHandle = 12;
                } else if (Math.abs(cropRect.bottom - y) < edgeTouchRange) {
                    dragHandle = 14;
                } else {
                    dragHandle = 0;
                }
                break;
            case MotionEvent.ACTION_UP:
                // On lift, the box is pulled back inside the image in case the last accepted state
                // still fails the border test.
                adjustCropRect();
                break;
        }
        // Every event goes to the detector after the switch, so onScroll always reads the
        // dragHandle set by the latest ACTION_DOWN.
        gestureDetector.onTouchEvent(event);
    }

    //测试某个矩形是不是在旋转中的见面内
    private boolean isRectInside(RectF inside, int... need) {
        // The optional argument shrinks the image bounds by that many pixels on each side; without
        // it the test uses the exact image edges.
        int borderOffset = 0;
        if (need.length > 0) {
            borderOffset = need[0];
        }
        // The crop box's bounding box in the image's unrotated frame. The halves use integer
        // division, so an odd size loses half a pixel on each side.
        Point rotatedSize = calcRotatedSize(inside, rotationDegrees);
        RectF wrap = new RectF(-rotatedSize.x / 2, -rotatedSize.y / 2, rotatedSize.x / 2, rotatedSize.y / 2);
        // Offset of the crop center from the work-area center, which is also the image center, in
        // work-area coordinates.
        float diffX = (inside.centerX() - padding - centerX);
        float diffY = (inside.centerY() - padding - centerY);
        //根据offset 制造假象
        double radians = Math.toRadians(rotationDegrees);
        // Turns the offset back by rotationDegrees into the image's own axes, so the image can be
        // treated as an upright rectangle centered on the origin.
        float outX = (float) (diffX * Math.cos(radians) + diffY * Math.sin(radians));
        float outY = (float) (diffY * Math.cos(radians) - Math.sin(radians) * diffX);
        wrap.offset(outX, outY);
        // Image bounds at the current zoom, centered on the origin, inset by borderOffset.
        RectF realRect = new RectF(-imageWidth * zoomScale / 2 + borderOffset, -imageHeight * zoomScale / 2 +
                borderOffset, imageWidth * zoomScale / 2 - borderOffset, imageHeight * zoomScale / 2 - borderOffset);
        // Example: no rotation, zoom 1, a 1000 x 500 image and a 100 x 100 box at the center with
        // borderOffset 1 compare (-50,-50,50,50) against (-499,-249,499,249), which contains it,
        // so the result is true.
        return realRect.contains(wrap);
    }

    //裁剪框超出图片时，逐步移向中心或缩小，直到位于图片内
    final void adjustCropRect() {
        // Each pass either steps the box toward the center or shrinks it, then calls itself again,
        // so the method returns only once the box passes the test with a 1-pixel inset.
        if (!isRectInside(cropRect, 1)) {
            float offsetOX, offsetOY;
            offsetOX = cropRect.centerX() - padding - centerX;
            offsetOY = cropRect.centerY() - padding - centerY;
            Log.d(logTag, "offsetOX" + offsetOX);
            Log.d(logTag, "offsetOY" + offsetOY);
            float ajustXValue = 0, ajustYValue = 0;
            float absX = Math.abs(offsetOX), absY = Math.abs(offsetOY);
            final int sit0 = 0, sit1 = 1, sit2 = 2, sit3 = 3, sit4 = 4;
            int situation;
            // The quadrant of the crop center relative to the work-area center decides the
            // direction of the step; a center within 0.01 px on both axes cannot move closer, so
            // the box shrinks instead.
            if (absY <= 0.01 & absX <= 0.01) {
                situation = sit0;
            } else if (offsetOY >= 0 & offsetOX >= 0) {
                situation = sit1;
            } else if (offsetOY >= 0 & offsetOX <= 0) {
                situation = sit2;
            } else if (offsetOY <= 0 & offsetOX <= 0) {
                situation = sit3;

            } else if (offsetOY <= 0 & offsetOX >= 0) {
                situation = sit4;

            } else {
                situation = -1;
            }
            // Each axis moves toward the center by up to 5 px. Example: an offset of (12, 3) steps
            // by (-5, -3), then (-5, 0), then (-2, 0), reaching the center, where later passes
            // shrink the box.
            int offset = 5;
            switch (situation) {
                case sit1:
                    ajustXValue = absX < offset ? -absX : -offset;
                    ajustYValue = absY < offset ? -absY : -offset;
                    break;
                case sit2:
                    ajustXValue = absX < offset ? absX : offset;
                    ajustYValue = absY < offset ? -absY : -offset;
                    break;
                case sit3:
                    ajustXValue = absX < offset ? absX : offset;
                    ajustYValue = absY < offset ? absY : offset;
                    break;
                case sit4:
                    ajustXValue = absX < offset ? -absX : -offset;
                    ajustYValue = absY < offset ? absY : offset;
                    break;
                default:
                    // Shrinking width by 5 * aspectRatio and height by 5 keeps the ratio: (r*h -
                    // 5r) / (h - 5) = r. No minimum size is checked here.
                    if (fixedRatio) {
                        cropRect.left += offset * 1.0 / 2 * aspectRatio;
                        cropRect.top += offset * 1.0 / 2;
                        cropRect.right -= offset * 1.0 / 2 * aspectRatio;
                        cropRect.bottom -= offset * 1.0 / 2;
                    } else {
                        // Without a fixed ratio, each side shrinks by 5 only while it is wider
                        // than minCropSize + 5, so free boxes never go below the minimum size.
                        if (cropRect.right - cropRect.left > minCropSize + offset) {
                            cropRect.left += offset * 1.0 / 2;
                            cropRect.right -= offset * 1.0 / 2;
                        }
                        if (cropRect.bottom - cropRect.top > minCropSize + offset) {
                            cropRect.top += offset * 1.0 / 2;
                            cropRect.bottom -= offset * 1.0 / 2;
                        }
                    }
                    break;
            }
            cropRect.offset(ajustXValue, ajustYValue);
            shelterView.setVisibleRectF(cropRect);
            Log.d(logTag, "ajustVisibleRectF|" + situation);
            // Runs after the shelter has been updated, so each step is drawn.
            adjustCropRect();
        }
    }

    //手指滑动处理
    class CropScrollListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * Copies of cropRect rebuilt on every scroll: one with the full change and two limited to
         * a single axis, used when the full change is rejected.
         */
        RectF horizontalCandidate;
        RectF verticalCandidate;
        RectF candidateRect;

        /**
         * Called by the detector with the distance since the previous scroll, positive when the
         * finger moves left or up, which is why edges are moved by minus that distance. Whichever
         * candidate passes replaces cropRect.
         */
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float originDistanceX, float originDistanceY) {
            // Fresh copies each time, so a rejected candidate never alters cropRect; an accepted
            // one becomes cropRect itself.
            candidateRect = new RectF(cropRect);
            horizontalCandidate = new RectF(cropRect);
            verticalCandidate = new RectF(cropRect);

            float distanceX = originDistanceX;
            float distanceY = originDistanceY;

            boolean available = true;
            switch (dragHandle) {
                case 0:
                    candidateRect.offset(-distanceX, -distanceY);
                    double radians = Math.toRadians(rotationDegrees);
                    // Splits the screen movement along the image's rotated x and y axes, so the
                    // box can slide along one image edge when the full diagonal move would leave
                    // the image.
                    float offsetPX = (float) (distanceX * Math.cos(radians) + distanceY * Math.sin(radians));
                    float offsetPY = (float) (distanceY * Math.cos(radians) - distanceX * Math.sin(radians));
                    float offsetHX = (float) (offsetPX * Math.cos(radians));
                    float offsetHY = (float) (offsetPX * Math.sin(radians));
                    horizontalCandidate.offset(-offsetHX, -offsetHY);
                    float offsetVX = (float) (-offsetPY * Math.sin(radians));
                    float offsetVY = (float) (offsetPY * Math.cos(radians));
                    verticalCandidate.offset(-offsetVX, -offsetVY);
                    // The full move is tried first with a 1-pixel inset, then each single-axis
                    // slide.
                    if (isRectInside(candidateRect, 1)) {
                        cropRect = candidateRect;
                    } else {
                        boolean horizontalMove, verticalMove;
                        if (isRectInside(horizontalCandidate, 1)) {
                            horizontalMove = true;
                        }else{
                            horizontalMove = false;
                        }
                        if (isRectInside(verticalCandidate, 1)) {
                            verticalMove = true;
                        }else{
                            verticalMove = false;
                        }
                        // Exactly one passing slide is taken; if both pass or neither does, the
                        // box stays where it is.
                        if (horizontalMove & !verticalMove) {
                            cropRect = horizontalCandidate;
                        } else if (!horizontalMove & verticalMove) {
                            cropRect = verticalCandidate;
                        } else {
                            available = false;
                        }
                    }

                    break;
                case 1:
                    // The larger of the two distances drives the corner, and the width moves
                    // aspectRatio times as far as the height. Example: ratio 1.5 and a 10 px
                    // leftward drag move left by 15 and top by 10.
                    if (fixedRatio) {
                        if (Math.abs(distanceX) > Math.abs(distanceY)) {
                            distanceY = distanceX;
                        } else {
                            distanceX = distanceY;
                        }
                        candidateRect.left -= distanceX * aspectRatio;
                        candidateRect.top -= distanceX;
                        horizontalCandidate.left -= distanceX * aspectRatio;
                        verticalCandidate.top -= distanceX;
                    } else {
                        candidateRect.left -= distanceX;
                        candidateRect.top -= distanceY;
                        horizontalCandidate.left -= distanceX;
                        verticalCandidate.top -= distanceY;
                    }
                    // The resize checks use exact image edges, with no inset. sizeLeft holds the
                    // width check and sizeRight the height check; these variables are declared
                    // here and reused by later cases, since the switch shares one scope.
                    boolean inside = isRectInside(candidateRect);
                    boolean sizeLeft = candidateRect.width() > minCropSize;
                    boolean sizeRight = candidateRect.height() > minCropSize;
                    if (inside & sizeLeft & sizeRight) {
                        cropRect = candidateRect;
                    } else {
                        inside = isRectInside(horizontalCandidate);
                        sizeLeft = horizontalCandidate.width() > minCropSize;
                        boolean horizontalMove = inside & sizeLeft;
                        inside = isRectInside(verticalCandidate);
                        sizeRight = verticalCandidate.height() > minCropSize;
                        boolean verticalMove = inside & sizeRight;
                        // Falling back to a single edge only happens with a free ratio; a
                        // fixed-ratio corner drag that fails simply does not move.
                        if (horizontalMove & !verticalMove & !fixedRatio) {
                            cropRect = horizontalCandidate;
                        } else if (!horizontalMove & verticalMove & !fixedRatio) {
                            cropRect = verticalCandidate;
                        } else {
                            available = false;
                        }
                    }
                    break;
                case 2:
                    //移动方向判断
                    if (fixedRatio) {
                        // The larger distance drives this corner; on a tie the x branch is taken.
                        // Here x and y move the right and top edges in opposite senses, so the
                        // signs differ from the left-top corner.
                        float directionType = Math.abs((Math.abs(distanceX) > Math.abs(distanceY) ? distanceX :
                                distanceY));
                        // 沿X轴缩放时纵向应按比例推动
                        if (directionType == Math.abs(distanceX)) {
                            candidateRect.right -= distanceX * aspectRatio;
                            candidateRect.top += distanceX;
                            horizontalCandidate.right -= distanceX * aspectRatio;
                            verticalCandidate.top += distanceX;
                        } else {
                            candidateRect.right += distanceY * aspectRatio;
                            candidateRect.top -= distanceY;
                            horizontalCandidate.right += distanceY * aspectRatio;
                            verticalCandidate.top -= distanceY;
                        }
                    } else {
                        candidateRect.right -= distanceX;
                        candidateRect.top -= distanceY;
                        horizontalCandidate.right -= distanceX;
                        verticalCandidate.top -= distanceY;
                    }
                    inside = isRectInside(candidateRect);
                    sizeLeft = candidateRect.width() > minCropSize;
                    sizeRight = candidateRect.height() > minCropSize;
                    if (inside & sizeLeft & sizeRight) {
                        cropRect = candidateRect;
                    } else {
                        inside = isRectInside(horizontalCandidate);
                        sizeLeft = horizontalCandidate.width() > minCropSize;
                        boolean horizontalMove = inside & sizeLeft;
                        inside = isRectInside(verticalCandidate);
                        sizeRight = verticalCandidate.height() > minCropSize;
                        boolean verticalMove = inside & sizeRight;
                        if (horizontalMove & !verticalMove & !fixedRatio) {
                            cropRect = horizontalCandidate;
                        } else if (!horizontalMove & verticalMove & !fixedRatio) {
                            cropRect = verticalCandidate;
                        } else {
                            available = false;
                        }
                    }
                    break;
                case 3:
                    // Bottom-right corner: the mirror of the top-left case, with the dominant
                    // distance applied to right and bottom.
                    if (fixedRatio) {
                        if (Math.abs(distanceX) > Math.abs(distanceY)) {
                            distanceY = distanceX;
                        } else {
                            distanceX = distanceY;
                        }
                        candidateRect.right -= distanceX * aspectRatio;
                        candidateRect.bottom -= distanceX;
                        horizontalCandidate.right -= distanceX * aspectRatio;
                        verticalCandidate.bottom -= distanceX;
                    } else {
                        candidateRect.right -= distanceX;
                        candidateRect.bottom -= distanceY;
                        horizontalCandidate.right -= distanceX;
                        verticalCandidate.bottom -= distanceY;
                    }
                    inside = isRectInside(candidateRect);
                    sizeLeft = candidateRect.width() > minCropSize;
                    sizeRight = candidateRect.height() > minCropSize;
                    if (inside & sizeLeft & sizeRight) {
                        cropRect = candidateRect;
                    } else {
                        inside = isRectInside(horizontalCandidate);
                        sizeLeft = horizontalCandidate.width() > minCropSize;
                        boolean horizontalMove = inside & sizeLeft;
                        inside = isRectInside(verticalCandidate);
                        sizeRight = verticalCandidate.height() > minCropSize;
                        boolean verticalMove = inside & sizeRight;
                        if (horizontalMove & !verticalMove & !fixedRatio) {
                            cropRect = horizontalCandidate;
                        } else if (!horizontalMove & verticalMove & !fixedRatio) {
                            cropRect = verticalCandidate;
                        } else {
                            available = false;
                        }
                    }
                    break;
                case 4:
                    // Bottom-left corner: the mirror of the top-right case, choosing the dominant
                    // distance the same way.
                    if (fixedRatio) {
                        //移动方向判断
                        float directionType1 = Math.abs((Math.abs(distanceX) > Math.abs(distanceY) ? distanceX :
                                distanceY));
                        // 沿X轴缩放时纵向应按比例推动
                        if (directionType1 == Math.abs(distanceX)) {
                            candidateRect.left -= distanceX * aspectRatio;
                            candidateRect.bottom += distanceX;
                            horizontalCandidate.left -= distanceX * aspectRatio;
                            verticalCandidate.bottom += distanceX;
                        } else {
                            candidateRect.left += distanceY * aspectRatio;
                            candidateRect.bottom -= distanceY;
                            horizontalCandidate.left += distanceY * aspectRatio;
                            verticalCandidate.bottom -= distanceY;
                        }
                    } else {
                        candidateRect.left -= distanceX;
                        candidateRect.bottom -= distanceY;
                        horizontalCandidate.left -= distanceX;
                        verticalCandidate.bottom -= distanceY;
                    }
                    inside = isRectInside(candidateRect);
                    sizeLeft = candidateRect.width() > minCropSize;
                    sizeRight = candidateRect.height() > minCropSize;
                    if (inside & sizeLeft & sizeRight) {
                        cropRect = candidateRect;
                    } else {
                        inside = isRectInside(horizontalCandidate);
                        sizeLeft = horizontalCandidate.width() > minCropSize;
                        boolean horizontalMove = inside & sizeLeft;
                        inside = isRectInside(verticalCandidate);
                        sizeRight = verticalCandidate.height() > minCropSize;
                        boolean verticalMove = inside & sizeRight;
                        if (horizontalMove & !verticalMove & !fixedRatio) {
                            cropRect = horizontalCandidate;
                        } else if (!horizontalMove & verticalMove & !fixedRatio) {
                            cropRect = verticalCandidate;
                        } else {
                            available = false;
                        }
                    }
                    break;
                case 11:
                    // With a fixed ratio, moving the left edge also changes the height by
                    // distanceX / aspectRatio, split evenly between top and bottom. Example: ratio
                    // 2 and a 10 px leftward drag widen the box by 10 and move top and bottom out
                    // by 2.5 each.
                    if (fixedRatio) {
                        horizontalCandidate.top -= distanceX / aspectRatio / 2;
                        horizontalCandidate.bottom += distanceX / aspectRatio / 2;
                    }
                    horizontalCandidate.left -= distanceX;
                    inside = isRectInside(horizontalCandidate);
                    sizeLeft = horizontalCandidate.width() > minCropSize;
                    sizeRight = horizontalCandidate.height() > minCropSize;
                    available = inside & sizeLeft & sizeRight;
                    if (available) {
                        cropRect = horizontalCandidate;
                    }
                    break;
                case 12:
                    // Moving the top edge changes the width by distanceY * aspectRatio, split
                    // evenly between left and right.
                    if (fixedRatio) {
                        verticalCandidate.left -= distanceY * aspectRatio / 2;
                        verticalCandidate.right += distanceY * aspectRatio / 2;
                    }
                    verticalCandidate.top -= distanceY;
                    inside = isRectInside(verticalCandidate);
                    sizeLeft = verticalCandidate.width() > minCropSize;
                    sizeRight = verticalCandidate.height() > minCropSize;
                    available = inside & sizeLeft & sizeRight;
                    if (available) {
                        cropRect = verticalCandidate;
                    }
                    break;
                case 13:
                    // Right edge: the same symmetric height change as the left edge, with signs
                    // flipped because a rightward drag has a negative distanceX.
                    if (fixedRatio) {
                        horizontalCandidate.top += distanceX / aspectRatio / 2;
                        horizontalCandidate.bottom -= distanceX / aspectRatio / 2;
                    }
                    horizontalCandidate.right -= distanceX;
                    inside = isRectInside(horizontalCandidate);
                    sizeLeft = horizontalCandidate.width() > minCropSize;
                    sizeRight = horizontalCandidate.height() > minCropSize;
                    available = inside & sizeLeft & sizeRight;
                    if (available) {
                        cropRect = horizontalCandidate;
                    }
                    break;
                case 14:
                    // Bottom edge: the same symmetric width change as the top edge, with signs
                    // flipped.
                    if (fixedRatio) {
                        verticalCandidate.left += distanceY * aspectRatio / 2;
                        verticalCandidate.right -= distanceY * aspectRatio / 2;
                    }
                    verticalCandidate.bottom -= distanceY;
                    inside = isRectInside(verticalCandidate);
                    sizeLeft = verticalCandidate.width() > minCropSize;
                    sizeRight = verticalCandidate.height() > minCropSize;
                    available = inside & sizeLeft & sizeRight;
                    if (available) {
                        cropRect = verticalCandidate;
                    }
                    break;
            }
            // The shelter is redrawn only when some candidate was accepted.
            if (available) {
                shelterView.setVisibleRectF(cropRect);
            }
            // Returning false leaves the scroll unconsumed as far as the detector's result goes;
            // the caller of handleTouch does not read it.
            return false;
        }

    }


}
