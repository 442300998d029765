package com.welrodor.xcommon.utils;

import android.graphics.Bitmap;
import android.graphics.Point;

import com.garvenor.imageprocessingkit.androidextensions.TJUtil;

/**
 * Bitmap sizing for the blend screens, which work on images of one size.
 */
public class BitmapUtil {
    /**
     * The blend working size: BlendActivity's blank base is 540x540.
     */
    private static final int BLEND_SIZE = 540;

    /**
     * The bitmap scaled, keeping its aspect ratio, so that its longer side is 540 px; both blend
     * images then come out the same size whatever their source.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap) {
        Point size = TJUtil.aspectFitImageInSquareArea(bitmap, BLEND_SIZE);
        return Bitmap.createScaledBitmap(bitmap, size.x, size.y, true);
    }
}
