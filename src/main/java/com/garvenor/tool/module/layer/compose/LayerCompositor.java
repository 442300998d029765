/*
 * Merges two LayerView layers into one bitmap sized from the union of their rotated bounding
 * boxes. composeLayers finds each layer's rotated bounding size and centres it on the layer's
 * offset point. It unions the two boxes into the static unionBounds and scales that union to a
 * canvas size. It then draws each layer's bitmap at its scaled centre, rotated, mirrored when
 * flipped and with its transparency. unionBounds is overwritten on every composeLayers call and is
 * the only state kept; the other helpers compute on their arguments and return new objects.
 */
package com.garvenor.tool.module.layer.compose;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;

import com.garvenor.tool.module.layer.view.layer.LayerView;

/**
 * 将图层和位图合成。图层将根据其图像在自己的视图上显示的方式进行绘制。
 */

public class LayerCompositor {
    //多个图层合并的最小矩形区域
    public static Rect unionBounds;

    /**
     * 根据变换后的图形四个顶点的坐标，来重新计算包裹图形的外接矩形的宽度和高度
     *
     * @param i_w    原图宽
     * @param i_h    原图高
     * @param degree 旋转角度
     * @return 返回外接矩形的宽度和高度。
     */
    public static Point getRotatedSize(float i_w, float i_h, float degree) {
        // The corners of a w by h box centred on the origin are rotated, and their extents give
        // the bounding size. The cast truncates, so 100x50 at 45 degrees gives 106x106 from
        // 106.07, and at 90 degrees gives 50x100.
        PointF lt = new PointF(-i_w / 2, i_h / 2);
        PointF rt = new PointF(i_w / 2, i_h / 2);
        PointF lb = new PointF(-i_w / 2, -i_h / 2);
        PointF rb = new PointF(i_w / 2, -i_h / 2);
        lt = rotatePoint(lt, degree);
        rt = rotatePoint(rt, degree);
        lb = rotatePoint(lb, degree);
        rb = rotatePoint(rb, degree);
        float minX = Math.min(Math.min(lt.x, rt.x), Math.min(rb.x, lb.x));
        float maxX = Math.max(Math.max(lt.x, rt.x), Math.max(rb.x, lb.x));
        float minY = Math.min(Math.min(lt.y, rt.y), Math.min(rb.y, lb.y));
        float maxY = Math.max(Math.max(lt.y, rt.y), Math.max(rb.y, lb.y));
        float width = maxX - minX, height = maxY - minY;
        return new Point((int) width, (int) height);
    }

    /**
     * 根据原始点的坐标，还有图形旋转角度，以原点为旋转中心，计算变化后的坐标
     *
     * @param original 原始点的坐标
     * @param degree   旋转角度
     * @return 变换后的坐标点
     */
    public static PointF rotatePoint(PointF original, float degree) {
        // Rotation about the origin; in y-down screen coordinates a positive degree turns
        // clockwise, as Canvas.rotate does. getRotatedSize only uses the extents, so the direction
        // does not change its result.
        double radians = Math.toRadians(degree);
        double sin = Math.sin(radians), cos = Math.cos(radians);
        float x = (float) (original.x * cos - original.y * sin);
        float y = (float) (original.x * sin + original.y * cos);
        return new PointF(x, y);
    }

    /**
     * 返回一个以给定点为中心的矩形。
     *
     * @param quadSize   图形宽和高
     * @param centerHint 中心点坐标
     * @return 以给定点为中心的矩形。
     */
    public static Rect centeredRect(Point quadSize, Point centerHint) {
        // Halves use integer division, so an odd size loses one pixel: a width of 7 centred at x
        // 10 gives left 7 and right 13.
        return new Rect(
                centerHint.x - quadSize.x / 2,
                centerHint.y - quadSize.y / 2,
                centerHint.x + quadSize.x / 2,
                centerHint.y + quadSize.y / 2);
    }

    /**
     * 合并两个矩形
     * 取两个矩形左、上边的最小值和右、下边的最大值
     *
     * @param a 矩形1
     * @param b 矩形2
     * @return 返回合并后的矩形
     */
    public static Rect unionRect(Rect a, Rect b) {
        // An empty rect still pulls the edges toward its coordinates, since only mins and maxes
        // are taken.
        return new Rect(
                Math.min(a.left, b.left),
                Math.min(a.top, b.top),
                Math.max(a.right, b.right),
                Math.max(a.bottom, b.bottom));
    }

    /**
     * 根据两个layerView求出最大的合并矩形
     *
     * @param frontView 前景图层贴纸
     * @param backView  背景图层贴纸
     * @return 两个图层贴纸的最大合并矩形
     */
    public static Rect getCombinedBounds(LayerView frontView, LayerView backView) {
        //根据贴纸的高宽和旋转角度，来计算出它旋转后的外接矩形的大小。
        Point frontRotaredSize = getRotatedSize(
                frontView.getLayerWidth(),
                frontView.getLayerHeight(),
                frontView.getRotation());
        Point backRotatedSize = getRotatedSize(
                backView.getLayerWidth(),
                backView.getLayerHeight(),
                backView.getRotation());
        //图层中心点的坐标
        Point frontOffset = frontView.getOffsetPoint();
        Point backOffset = backView.getOffsetPoint();
        //通过图层的中心点，来计算出图层左上角的坐标和右下角坐标。
        Rect cb0 = centeredRect(frontRotaredSize, frontOffset);
        // Same steps as the start of composeLayers, but the union is only returned and unionBounds
        // is left untouched.
        Rect cb1 = centeredRect(backRotatedSize, backOffset);
        //通过合并两个矩形的左上和右下坐标，形成一个更大的矩形（含有两个图层的最大的外接矩形）。
        return unionRect(cb0, cb1);
    }

    /**
     * 根据合并矩形计算画布尺寸：短边不超过720，长边限制在960到1280之间
     */
    public static Point getCanvasSize(Rect unionRect) {
        // The union must be non-empty: a long side of 0 reaches a division below and throws
        // ArithmeticException. A square counts as landscape, which only affects the order of the
        // returned sides.
        int width = unionRect.width(), height = unionRect.height();
        int maxShortSide = 720, minLongSide = 960, maxLongSide = 1280;
        boolean isPortrait = false;
        int shortSide, longSide;
        if (height > width) {
            isPortrait = true;
            shortSide = width;
            longSide = height;
        } else {
            shortSide = height;
            longSide = width;
        }
        int scaledShort = maxShortSide;
        int scaledLong;
        //所合并的矩形短边大于最大宽度
        if (shortSide > maxShortSide) {
            // A short side over 720 is capped and the long side follows the ratio: 1440x1000 gives
            // 720*1440/1000 = 1036, which is in range, so the result is 1036x720.
            scaledLong = maxShortSide * longSide / shortSide;
        } else {
            scaledLong = longSide;
            scaledShort = shortSide;
        }
        //长边小于最小高度或大于最大高度时，按原始比例重新计算短边
        if (scaledLong < minLongSide) {
            // 2880/3 is 960 and 11520/9 is 1280, so both branches recompute the short side from
            // the original ratio at the clamped long side: 500x400 gives 960x768, and 3000x1000
            // gives 1280x426 after truncation.
            scaledShort = shortSide * 2880 / (longSide * 3);
            scaledLong = minLongSide;
        } else if (scaledLong > maxLongSide) {
            scaledShort = shortSide * 11520 / (longSide * 9);
            scaledLong = maxLongSide;
        }
        if (isPortrait) {
            return new Point(scaledShort, scaledLong);
        }
        return new Point(scaledLong, scaledShort);
    }

    /**
     * 计算图层中心点相对于合并范围左上角的坐标。
     *
     * @param layerRect  图层的外接矩形
     * @param canvasRect 两个图层之间的整个范围
     * @return 返回求出的中心点坐标。
     */
    public static Point getCenterOffset(Rect layerRect, Rect canvasRect) {
        // Centre of layerRect relative to canvasRect's top-left: a layer at (100,50,300,150) in a
        // union starting at (20,10) gives (180,90).
        int x = layerRect.left - canvasRect.left + layerRect.width() / 2;
        int y = layerRect.top - canvasRect.top + layerRect.height() / 2;
        return new Point(x, y);
    }

    /**
     * 根据两个图层求出它们的最大合并图像
     *
     * @param frontView 前景贴纸
     * @param backView  背景贴纸
     * @return 返回合成的图片
     */
    // Composes 2 layers into a single bitmap image
    public static Bitmap composeLayers(LayerView frontView, LayerView backView) {
        //根据贴纸的高宽和旋转角度，来计算出它旋转后的外接矩形的大小。
        Point frontRotaredSize = getRotatedSize(
                frontView.getLayerWidth(),
                frontView.getLayerHeight(),
                frontView.getRotation());
        Point backRotatedSize = getRotatedSize(
                backView.getLayerWidth(),
                backView.getLayerHeight(),
                backView.getRotation());
        //图层中心点的坐标
        Point frontOffset = frontView.getOffsetPoint();
        Point backOffset = backView.getOffsetPoint();

        //合并后的矩形大小
        Rect cb0 = centeredRect(frontRotaredSize, frontOffset);
        Rect cb1 = centeredRect(backRotatedSize, backOffset);
        // Kept in a static field, so other code can read the bounds of the most recent
        // composition.
        unionBounds = unionRect(cb0, cb1);
        //计算出图层（第一个和第二个）中心点相对于合并范围左上角的坐标。
        Point rwrt0 = getCenterOffset(cb0, unionBounds);
        Point rwrt1 = getCenterOffset(cb1, unionBounds);
        //求出合并后画布的宽度和高度
        Point size = getCanvasSize(unionBounds);
        // The factor from union units to canvas pixels is taken from widths only; getCanvasSize
        // keeps the union's ratio up to truncation, so it serves for heights too. A 1440-wide
        // union drawn on a 1036-wide canvas gives about 0.719.
        float canvasToSourceScale = size.x * 1.0f / unionBounds.width();

        //draw first layer
        Paint p0 = new Paint();
        p0.setAntiAlias(true);
        p0.setDither(true);
        // Transparency from 0 to 1 becomes a paint alpha from 0 to 255, truncated, so 0.5 gives
        // 127.
        p0.setAlpha((int) (frontView.getTransparency() * 255f));
        Bitmap canvas = Bitmap.createBitmap(size.x, size.y, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(canvas);
        // Save and restore around the first layer undo its translate and rotate, so the second
        // layer's transforms start again from the canvas origin.
        c.save();
        //canvasToSourceScale：进行比例缩放，第一个贴纸的位置*缩放比例
        //画布先移动
        c.translate(rwrt0.x * canvasToSourceScale, rwrt0.y * canvasToSourceScale);
        //然后在当前的位置的基础上旋转
        c.rotate(frontView.getRotation());//正值参数使画布顺时针旋转，负值参数使画布逆时针旋转。
        // After moving to the layer centre and rotating there, this shift moves back half the
        // scaled layer size, so the bitmap is drawn centred and rotated about its own centre.
        c.translate(-frontView.getLayerWidth() * canvasToSourceScale / 2, -frontView.getLayerHeight() * canvasToSourceScale / 2);
        Bitmap b0 = frontView.getBitmap();
        Matrix m0 = new Matrix();
        // Mirroring about the bitmap's own centre is done before scaling, so it works in bitmap
        // pixels and keeps the image in place.
        if (frontView.isFlipped())
            m0.postScale(-1, 1, b0.getWidth() / 2, b0.getHeight() / 2);
        // One factor for both axes maps the bitmap width to the scaled layer width, and the height
        // follows the bitmap's own ratio; a 400-pixel bitmap for a 200-unit layer at scale 0.719
        // gives about 0.36.
        float sx0 = canvasToSourceScale * frontView.getLayerWidth() / b0.getWidth();
        m0.postScale(sx0, sx0);
        c.drawBitmap(b0, m0, p0);
        c.restore();

        //draw second layer
        Paint p1 = new Paint();
        p1.setAntiAlias(true);
        p1.setDither(true);
        p1.setAlpha((int) (backView.getTransparency() * 255f));
        // Drawn after the front layer, so where the two overlap this layer covers it.
        c.translate(rwrt1.x * canvasToSourceScale, rwrt1.y * canvasToSourceScale);
        c.rotate(backView.getRotation());//正值参数使画布顺时针旋转，负值参数使画布逆时针旋转。
        c.translate(-backView.getLayerWidth() * canvasToSourceScale / 2, -backView.getLayerHeight() * canvasToSourceScale / 2);
        Bitmap b1 = backView.getBitmap();
        Matrix m1 = new Matrix();
        if (backView.isFlipped())
            m1.postScale(-1, 1, b1.getWidth() / 2, b1.getHeight() / 2);
        float sx1 = canvasToSourceScale * backView.getLayerWidth() / b1.getWidth();
        m1.postScale(sx1, sx1);
        c.drawBitmap(b1, m1, p1);

        return canvas;
    }

    // Draws the source bitmap with the given alpha onto a new bitmap of the same size
    public static Bitmap withAlpha(Bitmap source, int alpha) {
        // The paint alpha multiplies the source's own alpha rather than replacing it: with alpha
        // 128, opaque pixels end near 128 and fully transparent pixels stay transparent.
        Bitmap image = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint transparentPaint = new Paint();
        transparentPaint.setAlpha(alpha);
        Canvas canvas = new Canvas(image);
        canvas.drawBitmap(source, 0, 0, transparentPaint);
        return image;
    }

    // Replaces the alpha channel of every pixel with the given opacity
    public static Bitmap withOpacity(Bitmap bitmap, int opacity) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        for (int i = 0; i < pixels.length; ++i) {
            // The shift keeps only the low 8 bits of opacity in the top byte, so 255 gives fully
            // opaque pixels and 256 gives alpha 0.
            pixels[i] = (0x00FFFFFF & pixels[i]) | (opacity << 24);
        }
        return Bitmap.createBitmap(pixels, bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
    }

    // Offsets the rect by the offset point
    public static Rect offsetRect(Rect rect, Point offset) {
        // The input rect is left unchanged; an offset of (5,-3) turns (0,0,10,10) into
        // (5,-3,15,7).
        return new Rect(
                rect.left + offset.x,
                rect.top + offset.y,
                rect.right + offset.x,
                rect.bottom + offset.y);
    }

}
