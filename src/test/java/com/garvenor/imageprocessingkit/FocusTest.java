package com.garvenor.imageprocessingkit;

import static com.garvenor.imageprocessingkit.Pixels.bitmap;
import static com.garvenor.imageprocessingkit.Pixels.pixels;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.garvenor.imageprocessingkit.oldkits.Focus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FocusTest {

    /** The effect shows outside the brushed area; the brushed area shows the clear image. */
    @Test
    public void brushKeepsItsAreaClearOfTheEffect() {
        Focus focus = new Focus();
        // A 4x1 image, black then white, with an all-zero mask.
        focus.initParameter(bitmap(4, 1, 0xFF000000, 0xFF000000, 0xFFFFFFFF, 0xFFFFFFFF), bitmap(4, 1, 0), 1);
        // Each inner pixel becomes the mean of itself and its two neighbours: (0 + 0 + 255) / 3 =
        // 85 = 0x55 and (0 + 255 + 255) / 3 = 170 = 0xAA, while the end pixels keep their values.
        assertArrayEquals(new int[]{0xFF000000, 0xFF555555, 0xFFAAAAAA, 0xFFFFFFFF}, pixels(focus.resetBlur(1)));
        // Luminance 0.1 with contrast 0 lifts black to 0x1A (26), close to 0.1 of 255.
        assertEquals(0xFF1A1A1A, pixels(focus.resetContrastAndLuminance(0, 0.1f))[0]);

        focus.saveCurrentOperation();
        // The brushed pixel 0 shows the clear image's black instead of the effect's 0x1A.
        int[] brushed = pixels(focus.brush(0, 0));
        assertEquals(0xFF000000, brushed[0]);
        assertEquals(0xFFFFFFFF, brushed[3]);
        // Undo returns to the state saved before the brush, which shows the effect again.
        assertEquals(0xFF1A1A1A, pixels(focus.undo())[0]);
        focus.releaseParameter();
    }
}
