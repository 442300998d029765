/*
 * Keeps bitmaps in one process-wide memory cache keyed by URL strings, bounded by a byte budget
 * derived from the heap limit. getInstance creates the single instance on first use, and its
 * constructor builds the BitmapLruCache that holds the entries. Callers then put, get, move or
 * copy entries. Reads hand out copies, so a caller can modify what it receives without changing
 * the cached bitmap.
 */
package com.welrodor.xcommon.utils.file;

import android.graphics.Bitmap;
import android.util.LruCache;

public class BitmapCache {
    private static BitmapCache instance = null;
    private LruCache<String, Bitmap> cache = null;

    private BitmapCache() {
        this.initCache();
    }

    public static BitmapCache getInstance() {
        // Created on the first call; every later call returns the same instance and its cache.
        if(instance == null) {
            instance = new BitmapCache();
        }

        return instance;
    }

    // Cache takes an eighth of the maximum heap.
    private void initCache() {
        int maxMemory = (int)Runtime.getRuntime().maxMemory();
        // Example: a 256 MiB heap limit gives a 32 MiB budget (33554432), counted in bytes because
        // BitmapLruCache sizes entries by byte count.
        int cacheSize = maxMemory / 8;
        this.cache = new BitmapLruCache(this, cacheSize);
    }

    public void put(String url, Bitmap bitmap) {
        this.cache.remove(url);
        this.cache.put(url, bitmap);
    }

    public void remove(String url) {
        this.cache.remove(url);
    }

    // Returns a mutable copy of the cached bitmap.
    public Bitmap get(String url) {
        // The lookup counts as an access, so the entry becomes most recently used even though only
        // a copy leaves the cache; a miss yields null.
        Bitmap bitmap = this.cache.get(url);
        return bitmap != null?bitmap.copy(bitmap.getConfig(), true):null;
    }

    public void move(String oldUrl, String newUrl) {
        // Goes through get, so the bitmap stored under newUrl is a copy, not the object that was
        // cached under oldUrl.
        Bitmap bitmap = this.get(oldUrl);
        if(bitmap != null) {
            this.remove(oldUrl);
            this.put(newUrl, bitmap);
        }

    }

    public void copy(String oldUrl, String newUrl) {
        Bitmap bitmap = this.get(oldUrl);
        if(bitmap != null) {
            // The entry under oldUrl is kept; newUrl receives a bitmap created from a fresh copy
            // of it.
            this.put(newUrl, Bitmap.createBitmap(bitmap));
        }

    }
}
