/*
 * Checks two OpencvUtil helpers on tiny bitmaps. The first turns a shape's alpha into an inverted,
 * opaque grey level. The second keeps a fore layer's alpha only where the back image is opaque,
 * after the layer is placed by the given parameters.
 */
package com.garvenor.imageprocessingkit;

import static com.garvenor.imageprocessingkit.Pixels.bitmap;
import static com.garvenor.imageprocessingkit.Pixels.pixels;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import com.garvenor.imageprocessingkit.oldkits.OpencvUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OpencvUtilTest {

    @Test
    public void reverseAlphaOfACropShape() {
        Bitmap shape = bitmap(2, 1, 0x40FFFFFF, 0xFF000000);
        // Alpha 0x40 (64) becomes grey 255−64=191 (0xBF) with full alpha; full alpha becomes
        // black.
        assertArrayEquals(new int[]{0xFFBFBFBF, 0xFF000000}, pixels(OpencvUtil.getReverseAlphaImageFromBitmap(shape)));
    }

    /** As MagicMatteView: the layer keeps its alpha only where it lies over the back's opaque part. */
    @Test
    public void castingBackKeepsTheLayerWhereTheBackIsOpaque() {
        int[] back = new int[16];
        // Columns 0–1 of the back are transparent and columns 2–3 opaque. With the fourth
        // parameter +1 every layer pixel stays opaque; with −1 every pixel's alpha is 0.
        for (int i = 0; i < 16; i++) back[i] = i % 4 < 2 ? 0 : 0xFF000000;
        Bitmap layer = bitmap(2, 2, 0xFF0000FF);
        int[] right = pixels(OpencvUtil.castingBackAlphaToForeAlpha(layer, bitmap(4, 4, back), 0f, 1f, 1f, 0f));
        assertArrayEquals(new int[]{0xFF0000FF, 0xFF0000FF, 0xFF0000FF, 0xFF0000FF}, right);
        int[] left = pixels(OpencvUtil.castingBackAlphaToForeAlpha(layer, bitmap(4, 4, back), 0f, 1f, -1f, 0f));
        for (int p : left) {
            assertEquals(0, p >>> 24);
        }
    }
}
