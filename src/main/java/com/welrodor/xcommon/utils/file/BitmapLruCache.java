/*
 * Sizes each cache entry by its bitmap's byte count, so the maxSize given by BitmapCache is a byte
 * budget, and least recently used bitmaps are evicted once the summed pixel bytes exceed it.
 */
package com.welrodor.xcommon.utils.file;

import android.graphics.Bitmap;
import android.util.LruCache;

class BitmapLruCache extends LruCache<String, Bitmap> {
    final BitmapCache owner;

    BitmapLruCache(BitmapCache owner, int maxSize) {
        super(maxSize);
        this.owner = owner;
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        return this.sizeOfBitmap(key, value);
    }

    protected int sizeOfBitmap(String key, Bitmap bitmap) {
        return bitmap.getByteCount();
    }
}
