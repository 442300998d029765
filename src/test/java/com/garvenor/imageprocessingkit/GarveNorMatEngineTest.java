/*
 * Checks GarveNorMatEngine's matting and the two ways it displays an alpha image. imgMat labels
 * each pixel white or black by the scribble colour it is closer to. imgMatGetShow draws the alpha
 * as a red overlay, and imgMatMosaic shows the cutout where the alpha is white.
 */
package com.garvenor.imageprocessingkit;

import static com.garvenor.imageprocessingkit.Pixels.at;
import static com.garvenor.imageprocessingkit.Pixels.bitmap;
import static com.garvenor.imageprocessingkit.Pixels.pixels;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import com.garvenor.imageprocessingkit.kits.GarveNorMatEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GarveNorMatEngineTest {

    private static final int RED = 0xFFF00000;
    private static final int BLUE = 0xFF0000F0;
    private static final int WHITE = 0xFFFFFFFF;
    private static final int BLACK = 0xFF000000;

    /** As MatActivity's ProcessRunnable: unmarked pixels take the label of the nearer scribble colour. */
    @Test
    public void mattingLabelsPixelsByScribbles() {
        // A 4x2 image in row-major order: the two left columns are shades of red and the two right
        // columns shades of blue.
        Bitmap cutout = bitmap(4, 2, RED, 0xFFE01010, BLUE, 0xFF1010E0, 0xFFD00000, RED, 0xFF0000D0, BLUE);
        // The foreground scribble marks only the first pixel, and the background scribble below
        // marks only the last.
        Bitmap foreScribble = bitmap(4, 2, WHITE, BLACK, BLACK, BLACK, BLACK, BLACK, BLACK, BLACK);
        Bitmap backScribble = bitmap(4, 2, BLACK, BLACK, BLACK, BLACK, BLACK, BLACK, BLACK, WHITE);
        // The background scribble is passed before the foreground scribble.
        Bitmap alpha = GarveNorMatEngine.getInstance().imgMat(cutout, backScribble, foreScribble,
                RuntimeEnvironment.getApplication(), 0);
        // Red-like pixels become white (foreground) and blue-like pixels become black.
        assertArrayEquals(new int[]{WHITE, WHITE, BLACK, BLACK, WHITE, WHITE, BLACK, BLACK}, pixels(alpha));
    }

    @Test
    public void redOverlayAndMosaicShowTheAlpha() {
        Bitmap alpha = bitmap(2, 1, 0xFF404040, WHITE);
        Bitmap overlay = GarveNorMatEngine.getInstance().imgMatGetShow(alpha);
        // The overlay's alpha is 255 minus the mask value: 255 - 0x40 = 0xBF, and a white mask
        // pixel becomes fully transparent.
        assertEquals(0xBFFF0000, at(overlay, 0, 0));
        assertEquals(0, at(overlay, 1, 0) >>> 24);
        Bitmap cutout = bitmap(2, 1, RED, RED);
        // Where the alpha is black, the mosaic's white shows through; where it is white, the
        // cutout's red is shown.
        Bitmap shown = GarveNorMatEngine.getInstance().imgMatMosaic(cutout, bitmap(2, 1, BLACK, WHITE));
        assertEquals(WHITE, at(shown, 0, 0));
        assertEquals(RED, at(shown, 1, 0));
    }
}
