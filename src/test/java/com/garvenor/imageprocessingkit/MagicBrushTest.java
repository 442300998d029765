/*
 * Drives MagicBrush with one dab at (5,12) in each of its two modes on a 20x20 image. After each
 * dab it reads the matte alpha, and the matte image in both display types. initBrush must come
 * first. The clear flag, intensity and matte type are set on the same object between calls.
 */
package com.garvenor.imageprocessingkit;

import static com.garvenor.imageprocessingkit.Pixels.at;
import static com.garvenor.imageprocessingkit.Pixels.bitmap;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.PointF;

import com.garvenor.imageprocessingkit.kits.ImageBasicOperation;
import com.garvenor.imageprocessingkit.kits.MagicBrush;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MagicBrushTest {

    /** As MagicBrushScreenView: source, eraser image, RGBA crop, matte; pen then eraser at one point. */
    @Test
    public void penRaisesMatteOnItsDiscAndEraserLowersIt() {
        Bitmap rgba = bitmap(20, 20, 0xFF336699);
        MagicBrush brush = MagicBrush.getInstance();
        brush.initBrush(rgba, ImageBasicOperation.getMono(20, 20, 255, 255, 255, 255), rgba,
                ImageBasicOperation.getMono(20, 20, 0, 0, 0, 0), 3);
        brush.setClearFlag(true);
        brush.setBrushIntensity(1f);
        // With the clear flag set and brush size 3, alpha becomes 255 at the point and 2 px to its
        // right. It stays 0 at 5 px away and at the far point (12,5).
        brush.painting(new PointF(5, 12));

        Bitmap alpha = brush.getMatteAlpha();
        assertEquals(0xFFFFFFFF, at(alpha, 5, 12));
        assertEquals(0xFFFFFFFF, at(alpha, 7, 12));
        assertEquals(0xFF000000, at(alpha, 12, 5));
        assertEquals(0xFF000000, at(alpha, 10, 12));
        brush.setMatteType(true);
        // Matte type true paints the kept area red; false shows the source colour there.
        assertEquals(0xFFFF0000, at(brush.getMatteImage(), 5, 12));
        brush.setMatteType(false);
        assertEquals(0xFF336699, at(brush.getMatteImage(), 5, 12));

        brush.setClearFlag(false);
        // With the clear flag off, the same dab lowers alpha back to 0 next to the point.
        brush.painting(new PointF(5, 12));
        assertEquals(0xFF000000, at(brush.getMatteAlpha(), 6, 12));
    }
}
