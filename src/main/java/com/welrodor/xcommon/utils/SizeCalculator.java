package com.welrodor.xcommon.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

/**
 * Cuts a region out of a bitmap and puts an edited region back in its place.
 */
public class SizeCalculator {

    /**
     * The part of the bitmap inside rect, which is in the bitmap's own pixels.
     */
    public static Bitmap cropBitmap(Bitmap bitmap, Rect rect) {
        return Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height());
    }

    /**
     * A copy of base whose pixels inside rect are replaced by part, stretched to the rect; the
     * base itself is not changed.
     */
    public static Bitmap mergePart(Bitmap base, Bitmap part, Rect rect) {
        Bitmap result = base.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        canvas.drawBitmap(part, null, rect, paint);
        return result;
    }
}
