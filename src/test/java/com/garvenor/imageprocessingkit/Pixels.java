package com.garvenor.imageprocessingkit;

import android.graphics.Bitmap;

/**
 * Small ARGB_8888 bitmaps for the kit tests. Opaque pixels, or translucent ones whose colour
 * channels are 0 or 255, come back from getPixels exactly.
 */
final class Pixels {

    private Pixels() {
    }

    /** One value fills the bitmap; otherwise one value per pixel, row-major. */
    static Bitmap bitmap(int width, int height, int... pixels) {
        int[] data = new int[width * height];
        for (int i = 0; i < data.length; i++) {
            data[i] = pixels.length == 1 ? pixels[0] : pixels[i];
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(data, 0, width, 0, 0, width, height);
        return bitmap;
    }

    static int[] pixels(Bitmap bitmap) {
        int[] data = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(data, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return data;
    }

    static int at(Bitmap bitmap, int x, int y) {
        return pixels(bitmap)[y * bitmap.getWidth() + x];
    }
}
