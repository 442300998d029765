package com.garvenor.imageprocessingkit;

import static com.garvenor.imageprocessingkit.Pixels.bitmap;
import static com.garvenor.imageprocessingkit.Pixels.pixels;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.PointF;

import com.garvenor.imageprocessingkit.kits.PerspectiveKit;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PerspectiveKitTest {

    /** 4x4, column c has blue 40c. */
    private static Bitmap stripes() {
        int[] data = new int[16];
        for (int i = 0; i < 16; i++) data[i] = 0xFF000000 | (i % 4) * 40;
        return bitmap(4, 4, data);
    }

    /** Corners are inward offsets from their own image corner, passed as PerspectiveActivity does. */
    @Test
    public void warpsImageOntoQuad() {
        PointF none = new PointF(0, 0);
        PointF halfIn = new PointF(0.5f, 0);
        Bitmap result = PerspectiveKit.getInstance().perspectiveOnce(stripes(), halfIn, none, halfIn, none);
        // the image is squeezed into the right half: columns 2 and 3 sample at source x 0.5 and 2.5
        int[] row = {0, 0, 0xFF000014, 0xFF000064};
        for (int y = 0; y < 4; y++) {
            assertArrayEquals(row, Arrays.copyOfRange(pixels(result), y * 4, y * 4 + 4));
        }
    }

    /** The only caller passes TL, TR, BL, BR. */
    @Test
    public void thirdAndFourthCornersAreBottomLeftAndBottomRight() {
        PointF none = new PointF(0, 0);
        Bitmap result = PerspectiveKit.getInstance().perspectiveOnce(stripes(), none, none, new PointF(0, 0.5f), none);
        assertEquals(0, pixels(result)[12]);
        assertEquals(0xFF000078, pixels(result)[15]);
    }
}
