/*
 * Paints at (3,8) with SmartBrush, first with the fore flag and then with the back flag, reading
 * the outputs after each stroke. Fore marks set alpha 255, and the retain and matte images take
 * the fore colour. A back stroke at the same point sets alpha 0, puts the back colour in the
 * matte, shows red in the cover and clears the fore mark. initBrush must precede painting.
 */
package com.garvenor.imageprocessingkit;

import static com.garvenor.imageprocessingkit.Pixels.at;
import static com.garvenor.imageprocessingkit.Pixels.bitmap;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.PointF;

import com.garvenor.imageprocessingkit.kits.SmartBrush;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmartBrushTest {

    private static final int FORE = 0xFF336699;
    private static final int BACK = 0xFF00FF00;

    /** Fore marks set the alpha to 255, back marks to 0; a back stroke clears the fore mark under it. */
    @Test
    public void marksDecideTheAlpha() {
        SmartBrush brush = SmartBrush.getInstance();
        // The third image is the starting alpha, grey 0x80; it is left as is away from the
        // strokes, as (9,2) shows.
        brush.initBrush(bitmap(12, 12, FORE), bitmap(12, 12, BACK), bitmap(12, 12, 0xFF808080),
                bitmap(12, 12, 0xFF000000), 2);
        // brushFlag(true) selects fore marks and false selects back marks, each followed by
        // painting at the same point.
        brush.brushFlag(true);
        brush.painting(new PointF(3, 8));
        assertEquals(0xFFFFFFFF, at(brush.currentAlphaImage(), 3, 8));
        assertEquals(0xFF808080, at(brush.currentAlphaImage(), 9, 2));
        assertEquals(FORE, at(brush.retainImage(), 3, 8));
        assertEquals(FORE, at(brush.matteImage(), 3, 8));

        brush.brushFlag(false);
        brush.painting(new PointF(3, 8));
        assertEquals(0xFF000000, at(brush.currentAlphaImage(), 3, 8));
        assertEquals(BACK, at(brush.matteImage(), 3, 8));
        assertEquals(0xFFFF0000, at(brush.coverImage(), 3, 8));
        assertEquals(0xFF000000, at(brush.foreMarkImage(), 3, 8));
        assertEquals(0xFFFFFFFF, at(brush.backMarkImage(), 3, 8));
        // Called last, after every read of the brush's images.
        brush.releaseParameters();
    }
}
