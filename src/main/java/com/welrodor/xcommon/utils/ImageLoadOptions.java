package com.welrodor.xcommon.utils;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;

/**
 * The Universal Image Loader settings for the square thumbnail grids of local images.
 */
public class ImageLoadOptions {
    /**
     * The side of a grid thumbnail in pixels: a third of a 1080 px wide screen.
     */
    private static final int THUMBNAIL_SIZE = 360;

    private static final DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .considerExifParams(true)
            .imageScaleType(ImageScaleType.EXACTLY)
            .bitmapConfig(Bitmap.Config.ARGB_8888)
            .build();

    private static final ImageSize targetSize = new ImageSize(THUMBNAIL_SIZE, THUMBNAIL_SIZE);

    /**
     * Decoded images are kept in memory and keep their transparency, so the cell shows through
     * cut-out PNGs.
     */
    public static DisplayImageOptions getDisplayOptions() {
        return displayOptions;
    }

    /**
     * The square size a thumbnail is decoded to.
     */
    public static ImageSize getTargetSize() {
        return targetSize;
    }
}
