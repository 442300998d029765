package com.welrodor.xcommon.utils;

import android.graphics.Bitmap;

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
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float scale = BLEND_SIZE * 1.0f / Math.max(width, height);
        int newWidth = Math.max(1, Math.round(width * scale));
        int newHeight = Math.max(1, Math.round(height * scale));
        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
    }
}
