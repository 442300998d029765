/*
 * Shows a bitmap in an ImageView with a ShelterView stacked on top, and lets the user move and
 * resize a crop rectangle, cropRect, by touch. setImageBitmap fits cropRect to the bitmap's aspect
 * ratio within viewWidth by viewHeight and passes it to the ShelterView. On ACTION_DOWN,
 * handleTouch picks dragMode from how close the touch lies to the rectangle's edges and corners.
 * The GestureDetector then calls ScrollGestureListener.onScroll, which builds a moved or resized
 * copy and keeps it only if isInsideBounds accepts it. On ACTION_UP, adjustCropRect nudges the
 * rectangle back until it fits, and each accepted change is handed to the ShelterView through
 * setVisibleRectF.
 */
package com.garvenor.tool.module.crop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.RectF;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import com.welrodor.xcommon.utils.ImageSaver;

/**
 * 图片裁切视图
 * <p>
 * 1. 拖动控制区域扩大
 * 2. 自由旋转
 */
public class TJCropView extends RelativeLayout {

    // 图片展示视图
    private ImageView imageView;
    // 图片
    private Bitmap bitmap;

    // 遮挡视图
    private ShelterView shelterView;

    // 裁切区域
    private RectF cropRect = new RectF();
    // 当前拖动边框的模式
    int dragMode = 0;
    // 拖动模式
    static final int DRAG_MODE_NONE = 0;
    // 左上拐角
    public static final int DRAG_MODE_LEFT_TOP_CORNER = 1;
    // 右上拐角
    public static final int DRAG_MODE_RIGHT_TOP_CORNER = 2;
    // 右下拐角
    public static final int DRAG_MODE_RIGHT_BOTTOM_CORNER = 3;
    // 左下拐角
    public static final int DRAG_MODE_LEFT_BOTTOM_CORNER = 4;

    // 左边
    public static final int DRAG_MODE_LEFT = 11;
    // 上边
    public static final int DRAG_MODE_TOP = 12;
    // 右边
    public static final int DRAG_MODE_RIGHT = 13;
    // 下边
    public static final int DRAG_MODE_BOTTOM = 14;

    /**
     * Distance, compared directly with MotionEvent coordinates, within which a touch counts as
     * grabbing an edge or corner; with cropRect.left = 100 a touch at x = 125 grabs the left side,
     * but one at x = 130 does not, because the test is a strict <.
     */
    float edgeThreshold = 30.0F;
    /**
     * Smallest width and height a resize in onScroll may leave; the checks use a strict >, so a
     * side of exactly 62 is already rejected.
     */
    float minSize = 62.0F;

    // 是否锁定裁切框宽高比
    boolean lockRatio = false;
    // 裁切框宽高比
    float aspectRatio;


    // 旋转角度
    float rotation = 0;
    // 图片缩放
    float scale = 1f;
    // 实际视图宽度
    int viewWidth;
    /**
     * viewWidth and viewHeight are the size cropRect is fitted into, and updateCropRect does
     * nothing while viewHeight is 0; multiplied by scale they also give the area isInsideBounds
     * tests against.
     */
    int viewHeight;
    /**
     * Subtracted together with padding from the crop centre in isInsideBounds and adjustCropRect,
     * so (padding + offsetX, padding + offsetY) is the point the allowed area is centred on and
     * the point adjustCropRect pulls the rectangle toward.
     */
    float offsetX;
    float offsetY;
    // 视图内边距
    int padding = 0;

    // 手势检测
    private GestureDetector gestureDetector;

    /**
     * Each constructor runs init after the superclass constructor, so the child views and the
     * gesture detector exist however the view is created.
     */
    public TJCropView(Context context) {
        super(context);
        init();
    }

    public TJCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TJCropView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public TJCropView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * The ImageView is added before the ShelterView, so the ShelterView is drawn above the image;
     * padding is converted with ImageSaver.dpToPx before any method reads it.
     */
    private void init() {
        padding = ImageSaver.dpToPx(padding);
        gestureDetector = new GestureDetector(getContext(), new ScrollGestureListener());
        imageView = new ImageView(getContext());
        LayoutParams imageLayoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(imageLayoutParams);
        addView(imageView);

        shelterView = new ShelterView(getContext());
        LayoutParams shelterViewLayoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        shelterView.setLayoutParams(shelterViewLayoutParams);
        addView(shelterView);

        // The CropPreDrawListener gets this view and is called through the view tree observer
        // before each draw.
        getViewTreeObserver().addOnPreDrawListener(new CropPreDrawListener(this));
    }

    /**
     * 设置图片
     *
     * @param bitmap 图片
     */
    public void setImageBitmap(Bitmap bitmap) {
        // The bitmap is kept because updateCropRect reads its dimensions; the call below has no
        // effect until viewHeight is non-zero.
        imageView.setImageBitmap(bitmap);
        this.bitmap = bitmap;

        // 更新裁切区域
        updateCropRect();
    }

    /**
     * 更新裁切区域
     */
    final void updateCropRect() {

        // Without a bitmap there is no ratio to fit, and with viewHeight 0 the view ratio below
        // would divide by zero.
        if (null == bitmap || 0 == viewHeight) {
            return;
        }

        // This local scale is the bitmap's width-to-height ratio and hides the zoom field of the
        // same name inside this method.
        float scale = bitmap.getWidth() * 1.0f / bitmap.getHeight();
        // The result is the largest centred rectangle with the bitmap's ratio that fits the view.
        // Example: a 400x200 bitmap (ratio 2) in a 300x300 view is wider than the view, so left =
        // 0, right = 300, top = (int) ((300 - 150) / 2) = 75 and bottom = 225; a 200x400 bitmap
        // (0.5) takes the else branch with left = 75 and right = 225.
        if (scale > viewWidth * 1.0f / viewHeight) {
            cropRect.left = 0;
            cropRect.right = viewWidth;
            // The cast truncates the margin to a whole number, and the opposite edge is mirrored
            // from it so the rectangle stays centred.
            cropRect.top = (int) ((viewHeight - (viewWidth / scale)) / 2);
            cropRect.bottom = viewHeight - cropRect.top;
        } else {
            cropRect.top = 0;
            cropRect.bottom = viewHeight;
            cropRect.left = (int) ((viewWidth - scale * viewHeight) / 2);
            cropRect.right = viewWidth - cropRect.left;
        }

        shelterView.setVisibleRectF(cropRect);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        handleTouch(event);
        // Returning true keeps this view receiving the rest of each gesture after ACTION_DOWN; the
        // event is handled whatever its type.
        return true;
    }

    private void handleTouch(MotionEvent event) {

        // ACTION_MOVE needs no work here because the GestureDetector turns moves into onScroll
        // calls, which read the dragMode chosen on ACTION_DOWN.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float x = event.getX();
                float y = event.getY();
                dragMode = DRAG_MODE_NONE;

                // The left edge is tested before the right, so on a rectangle narrower than 2 *
                // edgeThreshold a touch near both edges goes to a left mode. Near a vertical edge
                // a corner wins when y is also within edgeThreshold of top or bottom; a side mode
                // needs y more than edgeThreshold inside both, otherwise dragMode stays
                // DRAG_MODE_NONE.
                if (Math.abs(cropRect.left - x) < edgeThreshold) {
                    if (Math.abs(cropRect.top - y) < edgeThreshold) {
                        dragMode = DRAG_MODE_LEFT_TOP_CORNER;
                    } else if (Math.abs(cropRect.bottom - y) < edgeThreshold) {
                        dragMode = DRAG_MODE_LEFT_BOTTOM_CORNER;
                    } else if (y > cropRect.top + edgeThreshold & y < cropRect.bottom - edgeThreshold) {
                        dragMode = DRAG_MODE_LEFT;
                    }
                } else if (Math.abs(cropRect.right - x) < edgeThreshold) {
                    if (Math.abs(cropRect.top - y) < edgeThreshold) {
                        dragMode = DRAG_MODE_RIGHT_TOP_CORNER;
                    } else if (Math.abs(cropRect.bottom - y) < edgeThreshold) {
                        dragMode = DRAG_MODE_RIGHT_BOTTOM_CORNER;
                    } else if (y > cropRect.top + edgeThreshold & y < cropRect.bottom - edgeThreshold) {
                        dragMode = DRAG_MODE_RIGHT;
                    }
                } else if (Math.abs(cropRect.top - y) < edgeThreshold) {
                    // The top and bottom modes test only y, so they are chosen for any x that is
                    // not near the left or right edge, even one outside the rectangle
                    // horizontally.
                    dragMode = DRAG_MODE_TOP;
                } else if (Math.abs(cropRect.bottom - y) < edgeThreshold) {
                    dragMode = DRAG_MODE_BOTTOM;
                } else {
                    // Any other touch, inside the rectangle or far from it, leaves DRAG_MODE_NONE,
                    // which onScroll treats as moving the whole rectangle.
                    dragMode = DRAG_MODE_NONE;
                }

                break;

            case MotionEvent.ACTION_UP:
                // Releasing the finger pulls the rectangle back inside the allowed area if a drag
                // left it outside.
                adjustCropRect();
                break;

            case MotionEvent.ACTION_MOVE:
                break;
        }

        // The detector sees every event after dragMode is set, so onScroll calls in this gesture
        // already know which edge or corner is held; its return value is not used.
        gestureDetector.onTouchEvent(event);
    }

    /**
     * 获得旋转后的尺寸
     *
     * @param originalRect 原始尺寸
     * @param angle        角度 度
     * @return 返回长与宽
     */
    public Point getRotatedSize(RectF originalRect, float angle) {
        // For |angle| from 0 to 90 degrees the trigonometry below reduces to the bounding box of
        // the rotated rectangle: width = w·cosθ + h·sinθ and height = h·cosθ + w·sinθ, each
        // rounded up. Example: 100x50 at 30 degrees gives ceil(86.6 + 25) = 112 by ceil(43.3 + 50)
        // = 94, and at 0 degrees it returns 100 by 50. The sign of angle is dropped.
        float width = originalRect.width();
        float height = originalRect.height();
        double hypotenuse = Math.sqrt(width * width + height * height);
        double objectWidthCosAlpha = width / hypotenuse;
        double objectWidthSinAlpha = height / hypotenuse;
        // sin(π − θ − β) equals sin(θ + β) with β = asin(w / hypotenuse), and hypotenuse·sin(θ +
        // β) expands to w·cosθ + h·sinθ, which is what the newWidth expression reduces to.
        double rotatedRectAngle = Math.PI - Math.toRadians(Math.abs(angle)) - Math.asin(objectWidthCosAlpha);
        double rotatedRectHeightAngle = Math.PI - Math.toRadians(Math.abs(angle)) - Math.asin(objectWidthSinAlpha);
        double rotatedRectWidthRatio = hypotenuse / Math.sin(rotatedRectAngle);
        double rotatedRectHeightRatio = hypotenuse / Math.sin(rotatedRectHeightAngle);
        int newWidth = (int) (Math.ceil(hypotenuse / (objectWidthCosAlpha * rotatedRectWidthRatio) * width));
        int newHeight = (int) (Math.ceil(hypotenuse / (rotatedRectHeightRatio * objectWidthSinAlpha) * height));
        return new Point(newWidth, newHeight);
    }

    /**
     * 判断裁切框是否在有效区域内
     *
     * @param rectF   裁切框
     * @param deflate 可选，有效区域向内收缩的距离
     * @return 是否在有效区域内
     */
    private boolean isInsideBounds(RectF rectF, int... deflate) {
        // Only the first element of deflate is read; when none is passed the allowed area is not
        // shrunk.
        int shrink = 0;
        if (deflate.length > 0) {
            shrink = deflate[0];
        }

        Point rotatedSize = getRotatedSize(rectF, rotation);
        RectF rotatedRectF = new RectF();
        // The rotated box is first centred on the origin and then moved to the rotated centre; the
        // int halves use integer division, so a width of 113 gives -56 to 56.
        rotatedRectF.left = -rotatedSize.x / 2;
        rotatedRectF.top = -rotatedSize.y / 2;
        rotatedRectF.right = rotatedSize.x / 2;
        rotatedRectF.bottom = rotatedSize.y / 2;

        // The rectangle's centre is taken relative to (padding + offsetX, padding + offsetY) and
        // turned by rotation with the matrix below; for rotation 90, an offset of (10, 0) becomes
        // (0, -10).
        float x = rectF.centerX() - padding - offsetX;
        float y = rectF.centerY() - padding - offsetY;
        double rotate = Math.toRadians(rotation);
        float centerX = (float) (x * Math.cos(rotate) + y * Math.sin(rotate));
        float centerY = (float) (y * Math.cos(rotate) - x * Math.sin(rotate));
        rotatedRectF.offset(centerX, centerY);

        // The allowed area is viewWidth·scale by viewHeight·scale, centred on the origin and
        // shrunk by shrink on each side; with a 300x300 view, scale 1 and deflate 1 it runs from
        // -149 to 149 on both axes.
        RectF viewRect = new RectF(
                0 - (viewWidth * scale) / 2 + shrink,
                0 - (viewHeight * scale) / 2 + shrink,
                (viewWidth * scale) / 2 - shrink,
                (viewHeight * scale) / 2 - shrink);

        // RectF.contains accepts a box whose edges coincide with the area's edges, so a box
        // exactly 298 wide still fits the example above.
        return viewRect.contains(rotatedRectF);
    }

    /**
     * 调整裁切框的位置，使其尽量位于视图正中央
     */
    private void adjustCropRect() {

        // Uses the same 1 px margin as a move in onScroll; once this check passes, the recursion
        // below ends.
        if (isInsideBounds(cropRect, 1)) {
            // 在可视范围内
            return;
        }

        // Offset of the centre from the point the allowed area is centred on, in the view's own
        // axes, not rotated.
        float x = cropRect.centerX() - padding - offsetX;
        float y = cropRect.centerY() - padding - offsetY;

        float dx;
        float dy;

        float absX = Math.abs(x);
        float absY = Math.abs(y);

        // 判断需要调整的参数
        int deltaType;
        // The signs choose the direction, and each axis then steps at most 5 toward zero. The
        // quadrant tests run in order, so a zero coordinate falls in the first that matches: (7,
        // 0) counts as the first quadrant. Trace: an offset of (12, -3) steps by (-5, +3) to (7,
        // 0), then by (-5, 0) to (2, 0), then by (-2, 0) to (0, 0), where the rectangle is shrunk
        // instead.
        if (absX <= 0.01 & absY <= 0.01) {
            // 在(0,0)点不移动，改为缩小裁切框
            deltaType = -1;
            // 第一象限
        } else if (y >= 0 & x >= 0) {
            deltaType = 1;
            // 第二象限
        } else if (y >= 0 & x <= 0) {
            deltaType = 2;
            // 第三象限
        } else if (y <= 0 & x <= 0) {
            deltaType = 3;
            // 第四象限
        } else if (y <= 0 & x >= 0) {
            deltaType = 4;
        } else {
            deltaType = -1;
        }

        // 调整裁切框位置，使其尽量靠近中心
        switch (deltaType) {
            // 第一象限
            case 1:
                dx = -(absX < 5 ? absX : 5);
                dy = -(absY < 5 ? absY : 5);
                break;
            // 第二象限
            case 2:
                dx = absX < 5 ? absX : 5;
                dy = -(absY < 5 ? absY : 5);
                break;
            // 第三象限
            case 3:
                dx = absX < 5 ? absX : 5;
                dy = absY < 5 ? absY : 5;
                break;
            // 第四象限
            case 4:
                dx = -(absX < 5 ? absX : 5);
                dy = absY < 5 ? absY : 5;
                break;

            // 不移动，缩小裁切框
            default:
                dx = 0;
                dy = 0;

                // At the centre a move cannot help, so the rectangle shrinks by 2.5 on each side.
                // With lockRatio the horizontal step is scaled by aspectRatio so the ratio holds:
                // for aspectRatio 2 the width loses 10 and the height 5 per call. Unlocked, an
                // axis shrinks only while it is longer than minSize + 5, which keeps it above
                // minSize.
                if (lockRatio) {
                    cropRect.left += 5 * 1d / 2 * aspectRatio;
                    cropRect.top += 5 * 1d / 2;
                    cropRect.right -= 5 * 1d / 2 * aspectRatio;
                    cropRect.bottom -= 5 * 1d / 2;
                } else {
                    if (cropRect.right - cropRect.left > minSize + 5) {
                        cropRect.left += 5 * 1d / 2;
                        cropRect.right -= 5 * 1d / 2;
                    }
                    if (cropRect.bottom - cropRect.top > minSize + 5) {
                        cropRect.top += 5 * 1d / 2;
                        cropRect.bottom -= 5 * 1d / 2;
                    }
                }
                break;
        }

        // 调整位置
        cropRect.offset(dx, dy);
        // Each step is handed to the ShelterView before the next check, then the method calls
        // itself, so a rectangle far outside takes one call per 5-unit step.
        shelterView.setVisibleRectF(cropRect);

        adjustCropRect();
    }

    /**
     * 滑动手势监听器
     */
    class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {

        // 若存在与边线重叠，优先取和裁切框同一方向的只有一条边线的模式
        // 主方向
        RectF primaryRect;
        // 水平方向
        RectF horizontalRect;
        // 垂直方向
        RectF verticalRect;

        /**
         * GestureDetector reports distanceX and distanceY as the previous position minus the
         * current one, so subtracting them moves an edge along with the finger. Three copies of
         * cropRect are built: primaryRect takes the full change, and horizontalRect and
         * verticalRect each take only one part. A drag that would push the rectangle out can still
         * slide along the boundary this way. The accepted copy replaces cropRect outright, and
         * flag records whether any copy was accepted.
         */
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            primaryRect = new RectF(cropRect);
            horizontalRect = new RectF(cropRect);
            verticalRect = new RectF(cropRect);

            boolean horizontal;
            boolean vertical;

            boolean flag = true;

            switch (dragMode) {
                // 移动裁切框
                case DRAG_MODE_NONE:
                    // The whole rectangle moves; for the fallback copies the drag is split along
                    // the rotated axes.
                    primaryRect.offset(-distanceX, -distanceY);

                    // x and y are the drag measured along axes turned by rotation; multiplying
                    // back out gives horizontalRect the x part and verticalRect the y part, which
                    // sum to the full drag. At rotation 0 they are simply (distanceX, 0) and (0,
                    // distanceY). The offsetX and offsetY declared below are locals that hide the
                    // fields, so the fields stay unchanged.
                    double angle = Math.toRadians(rotation);
                    float x = (float) (distanceX * Math.cos(angle) + distanceY * Math.sin(angle));
                    float y = (float) (distanceY * Math.cos(angle) - distanceX * Math.sin(angle));

                    // 水平移动，左右
                    float offsetX = (float) (x * Math.cos(angle));
                    float offsetY = (float) (x * Math.sin(angle));
                    horizontalRect.offset(-offsetX, -offsetY);

                    // 垂直移动，上下
                    offsetX = (float) (-y * Math.sin(angle));
                    offsetY = (float) (y * Math.cos(angle));
                    verticalRect.offset(-offsetX, -offsetY);


                    // A move uses a 1 px margin, like adjustCropRect. If the full move fails, a
                    // partial move is taken only when it alone fits; if both partial moves fit, or
                    // neither does, the rectangle stays put.
                    if (isInsideBounds(primaryRect, 1)) {
                        // 按原策移动
                        cropRect = primaryRect;

                    } else {
                        horizontal = isInsideBounds(horizontalRect, 1);
                        vertical = isInsideBounds(verticalRect, 1);

                        // 只能水平移动
                        if (horizontal & !vertical) {
                            cropRect = horizontalRect;

                            // 只能垂直移动
                        } else if (!horizontal & vertical) {
                            cropRect = verticalRect;

                        } else {
                            flag = false;
                        }
                    }

                    break;

                // 左边上调整
                case DRAG_MODE_LEFT_TOP_CORNER:

                    // With lockRatio the larger of the two distances drives both edges, the
                    // horizontal one by d·aspectRatio and the vertical one by d, so width and
                    // height change in the ratio aspectRatio. Example: distances (-6, -2) with
                    // aspectRatio 1.5 give d = -6, so left moves by +9 and top by +6.
                    if (lockRatio) {
                        float d = Math.abs(distanceX) > Math.abs(distanceY) ? distanceX : distanceY;
                        primaryRect.left -= d * aspectRatio;
                        primaryRect.top -= d;

                        horizontalRect.left -= d * aspectRatio;
                        verticalRect.top -= d;

                    } else {
                        primaryRect.left -= distanceX;
                        primaryRect.top -= distanceY;

                        horizontalRect.left -= distanceX;
                        verticalRect.top -= distanceY;
                    }


                    // horizontal and vertical are reused as scratch values: after these three
                    // lines horizontal is true only if primaryRect fits with no margin and both
                    // its sides exceed minSize.
                    horizontal = isInsideBounds(primaryRect);
                    vertical = horizontal & primaryRect.width() > minSize;
                    horizontal = vertical & primaryRect.height() > minSize;

                    if (horizontal) {
                        // 按原策移动
                        cropRect = primaryRect;

                    } else {
                        horizontal = isInsideBounds(horizontalRect);
                        horizontal = horizontal & horizontalRect.width() > minSize;
                        vertical = isInsideBounds(verticalRect);
                        vertical = vertical & verticalRect.height() > minSize;

                        // A single-edge fallback would break a locked ratio, so with lockRatio a
                        // corner drag applies in full or not at all.
                        if (horizontal && !vertical && !lockRatio) {
                            cropRect = horizontalRect;
                        } else if (vertical && !horizontal && !lockRatio) {
                            cropRect = verticalRect;

                        } else {
                            flag = false;
                        }
                    }


                    break;

                // 右边上调整
                case DRAG_MODE_RIGHT_TOP_CORNER:

                    if (lockRatio) {
                        float d = Math.abs(distanceX) > Math.abs(distanceY) ? distanceX : distanceY;

                        // For this corner, outward means right and up, so the signs differ from
                        // the left-top case: an x-led drag moves right by -distanceX·aspectRatio
                        // and top by +distanceX, and a y-led drag mirrors this. When both
                        // distances have equal size, d is distanceY, but this test still picks the
                        // distanceX branch.
                        if (Math.abs(d) == Math.abs(distanceX)) {
                            primaryRect.right -= distanceX * aspectRatio;
                            primaryRect.top += distanceX;

                            horizontalRect.right -= distanceX * aspectRatio;
                            verticalRect.top += distanceX;

                        } else {
                            primaryRect.right += distanceY * aspectRatio;
                            primaryRect.top -= distanceY;

                            horizontalRect.right += distanceY * aspectRatio;
                            verticalRect.top -= distanceY;
                        }


                    } else {
                        primaryRect.right -= distanceX;
                        primaryRect.top -= distanceY;

                        horizontalRect.right -= distanceX;
                        verticalRect.top -= distanceY;
                    }

                    horizontal = isInsideBounds(primaryRect);
                    vertical = horizontal & primaryRect.width() > minSize;
                    horizontal = vertical & primaryRect.height() > minSize;

                    if (horizontal) {
                        // 按原策移动
                        cropRect = primaryRect;

                    } else {
                        horizontal = isInsideBounds(horizontalRect);
                        horizontal = horizontal & horizontalRect.width() > minSize;
                        vertical = isInsideBounds(verticalRect);
                        vertical = vertical & verticalRect.height() > minSize;

                        if (horizontal && !vertical && !lockRatio) {
                            cropRect = horizontalRect;
                        } else if (vertical && !horizontal && !lockRatio) {
                            cropRect = verticalRect;

                        } else {
                            flag = false;
                        }
                    }


                    break;

                // 右边下调整
                case DRAG_MODE_RIGHT_BOTTOM_CORNER:

                    // As at the left-top corner, right and bottom move together by d·aspectRatio
                    // and d, and both grow when the finger moves right or down.
                    if (lockRatio) {
                        float d = Math.abs(distanceX) > Math.abs(distanceY) ? distanceX : distanceY;
                        primaryRect.right -= d * aspectRatio;
                        primaryRect.bottom -= d;

                        horizontalRect.right -= d * aspectRatio;
                        verticalRect.bottom -= d;

                    } else {
                        primaryRect.right -= distanceX;
                        primaryRect.bottom -= distanceY;

                        horizontalRect.right -= distanceX;
                        verticalRect.bottom -= distanceY;
                    }

                    horizontal = isInsideBounds(primaryRect);
                    vertical = horizontal & primaryRect.width() > minSize;
                    horizontal = vertical & primaryRect.height() > minSize;

                    if (horizontal) {
                        // 按原策移动
                        cropRect = primaryRect;

                    } else {
                        horizontal = isInsideBounds(horizontalRect);
                        horizontal = horizontal & horizontalRect.width() > minSize;
                        vertical = isInsideBounds(verticalRect);
                        vertical = vertical & verticalRect.height() > minSize;

                        if (horizontal && !vertical && !lockRatio) {
                            cropRect = horizontalRect;
                        } else if (vertical && !horizontal && !lockRatio) {
                            cropRect = verticalRect;

                        } else {
                            flag = false;
                        }
                    }

                    break;

                // 左边下调整
                case DRAG_MODE_LEFT_BOTTOM_CORNER:

                    // Mirror of the right-top corner: outward means left and down, and ties again
                    // take the distanceX branch.
                    if (lockRatio) {
                        float d = Math.abs(distanceX) > Math.abs(distanceY) ? distanceX : distanceY;

                        if (Math.abs(d) == Math.abs(distanceX)) {
                            primaryRect.left -= distanceX * aspectRatio;
                            primaryRect.bottom += distanceX;

                            horizontalRect.left -= distanceX * aspectRatio;
                            verticalRect.bottom += distanceX;

                        } else {
                            primaryRect.left += distanceY * aspectRatio;
                            primaryRect.bottom -= distanceY;

                            horizontalRect.left += distanceY * aspectRatio;
                            verticalRect.bottom -= distanceY;
                        }


                    } else {
                        primaryRect.left -= distanceX;
                        primaryRect.bottom -= distanceY;

                        horizontalRect.left -= distanceX;
                        verticalRect.bottom -= distanceY;
                    }

                    horizontal = isInsideBounds(primaryRect);
                    vertical = horizontal & primaryRect.width() > minSize;
                    horizontal = vertical & primaryRect.height() > minSize;

                    if (horizontal) {
                        // 按原策移动
                        cropRect = primaryRect;

                    } else {
                        horizontal = isInsideBounds(horizontalRect);
                        horizontal = horizontal & horizontalRect.width() > minSize;
                        vertical = isInsideBounds(verticalRect);
                        vertical = vertical & verticalRect.height() > minSize;

                        if (horizontal && !vertical && !lockRatio) {
                            cropRect = horizontalRect;
                        } else if (vertical && !horizontal && !lockRatio) {
                            cropRect = verticalRect;

                        } else {
                            flag = false;
                        }
                    }

                    break;

                case DRAG_MODE_LEFT:

                    // With lockRatio the height changes by the width change divided by
                    // aspectRatio, split evenly between top and bottom. Example: distanceX 10
                    // (finger moving left) with aspectRatio 2 widens the rectangle by 10 and adds
                    // 5 to its height, 2.5 on each side.
                    if (lockRatio) {
                        horizontalRect.top -= (distanceX / aspectRatio) / 2;
                        horizontalRect.bottom += (distanceX / aspectRatio) / 2;
                    }

                    horizontalRect.left -= distanceX;
                    // A side drag is all or nothing: the result must fit with no margin and keep
                    // both sides above minSize, and flag carries that result to the update below.
                    flag = isInsideBounds(horizontalRect);
                    flag &= horizontalRect.width() > minSize;
                    flag &= horizontalRect.height() > minSize;

                    if (flag) {
                        cropRect = horizontalRect;
                    }
                    break;

                case DRAG_MODE_RIGHT:

                    // Mirror of the left side: moving the right edge out (distanceX negative)
                    // grows the height by |distanceX| / aspectRatio, half at the top and half at
                    // the bottom.
                    if (lockRatio) {
                        horizontalRect.top += (distanceX / aspectRatio) / 2;
                        horizontalRect.bottom -= (distanceX / aspectRatio) / 2;
                    }

                    horizontalRect.right -= distanceX;
                    flag = isInsideBounds(horizontalRect);
                    flag &= horizontalRect.width() > minSize;
                    flag &= horizontalRect.height() > minSize;

                    if (flag) {
                        cropRect = horizontalRect;
                    }
                    break;

                case DRAG_MODE_TOP:

                    // For the top edge the width follows, changing by distanceY·aspectRatio split
                    // between both sides, so with aspectRatio 2 an upward drag of 10 adds 20 to
                    // the width.
                    if (lockRatio) {
                        verticalRect.left -= (distanceY * aspectRatio) / 2;
                        verticalRect.right += (distanceY * aspectRatio) / 2;
                    }

                    verticalRect.top -= distanceY;
                    flag = isInsideBounds(verticalRect);
                    flag &= verticalRect.width() > minSize;
                    flag &= verticalRect.height() > minSize;

                    if (flag) {
                        cropRect = verticalRect;
                    }
                    break;

                case DRAG_MODE_BOTTOM:

                    // Mirror of the top edge: a downward drag (distanceY negative) widens the
                    // rectangle by |distanceY|·aspectRatio.
                    if (lockRatio) {
                        verticalRect.left += (distanceY * aspectRatio) / 2;
                        verticalRect.right -= (distanceY * aspectRatio) / 2;
                    }

                    verticalRect.bottom -= distanceY;
                    flag = isInsideBounds(verticalRect);
                    flag &= verticalRect.width() > minSize;
                    flag &= verticalRect.height() > minSize;

                    if (flag) {
                        cropRect = verticalRect;
                    }
                    break;
            }

            // The ShelterView hears only of accepted changes; after a rejected candidate, cropRect
            // is still the previous rectangle.
            if (flag) {
                shelterView.setVisibleRectF(cropRect);
            }

            // handleTouch ignores the detector's result, so this return value has no effect on
            // which events this view receives.
            return false;
        }
    }

}
