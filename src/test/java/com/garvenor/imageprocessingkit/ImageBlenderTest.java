/*
 * Checks the ImageBlender kit on its own, with inputs built by the Pixels helpers and results
 * compared as packed ARGB ints. One test runs getHQBlend's formulas on solid images. One runs a
 * session in order: init base and blend, pick a mode, read the preview, translate, read the
 * result, release. One blends a base region cast back under a sticker.
 */
package com.garvenor.imageprocessingkit;

import static com.garvenor.imageprocessingkit.Pixels.at;
import static com.garvenor.imageprocessingkit.Pixels.bitmap;
import static com.garvenor.imageprocessingkit.Pixels.pixels;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import com.garvenor.imageprocessingkit.kits.ImageBasicOperation;
import com.garvenor.imageprocessingkit.oldkits.ImageBlender;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageBlenderTest {

    private static final int BASE = 0xFF808080;
    private static final int BLEND = 0xFF4080C0;

    /** getHQBlend codes follow BlendView.setBlendMode: 0 normal, 3 multiply, 6 screen, 15 difference. */
    @Test
    public void blendModesGiveTheStandardFormulas() {
        ImageBlender blender = new ImageBlender();
        int[] codes = {0, 3, 6, 15};
        // Worked with base channel 128: multiply gives 128×64/255≈32, 128×128/255≈64 and
        // 128×192/255≈96 (0x20, 0x40, 0x60). Screen gives 255−127×191/255≈160 for 0xA0, then 192
        // and 224. Difference gives |128−64|=64, then 0, then 64. Normal returns the blend colour
        // unchanged.
        int[] expected = {BLEND, 0xFF204060, 0xFFA0C0E0, 0xFF400040};
        for (int i = 0; i < codes.length; i++) {
            // the base is resized to the blend
            Bitmap result = blender.getHQBlend(bitmap(1, 1, BASE), bitmap(2, 2, BLEND), codes[i]);
            assertArrayEquals(new int[]{expected[i], expected[i], expected[i], expected[i]}, pixels(result));
        }
    }

    /** As BlendView: init base and blend, pick a mode, read the preview, move, read the result. */
    @Test
    public void sessionPlacesTheBlendOverTheBase() {
        ImageBlender blender = new ImageBlender();
        blender.initBase(bitmap(4, 4, BASE));
        blender.initBlend(bitmap(2, 2, BLEND), 1f);
        blender.mltiply();
        Bitmap show = blender.getShowImage();
        // The 2x2 blend lands on pixels 1–2 of the 4x4 preview, so (1,1) holds the multiply colour
        // while (0,0) and (3,1) stay fully transparent.
        assertEquals(0xFF204060, at(show, 1, 1));
        assertEquals(0, at(show, 0, 0) >>> 24);
        assertEquals(0, at(show, 3, 1) >>> 24);

        blender.blenderTranslate(1, 0);
        assertEquals(1, blender.getBlenderTranslateX());
        assertEquals(0xFF204060, at(blender.getShowImage(), 3, 1));
        // The result image has the blend's own 2x2 size, and every pixel is blended.
        assertArrayEquals(new int[]{0xFF204060, 0xFF204060, 0xFF204060, 0xFF204060},
                pixels(blender.getBlendResultImage()));
        blender.releaseParameter();
    }

    /** As BlendMaskNavigateListener: the base under the sticker is cast back, then blended. */
    @Test
    public void backCastingTakesTheBaseUnderTheSticker() {
        int[] data = new int[16];
        // Pixel i carries blue value i, so the output reveals source indices: 6, 7, 10, 11 are
        // rows 1–2, columns 2–3 of the 4x4 base.
        for (int i = 0; i < 16; i++) data[i] = 0xFF000000 | i;
        Bitmap sticker = bitmap(2, 2, BLEND);
        Bitmap under = ImageBasicOperation.backCastingForeWithParameters(bitmap(4, 4, data), sticker, 1f, 0f, 1f, 0f);
        assertArrayEquals(new int[]{0xFF000006, 0xFF000007, 0xFF00000A, 0xFF00000B}, pixels(under));
        // Mode 0 over the cast-back region returns the sticker colour itself.
        assertEquals(BLEND, at(new ImageBlender().getHQBlend(under, sticker, 0), 0, 0));
    }
}
