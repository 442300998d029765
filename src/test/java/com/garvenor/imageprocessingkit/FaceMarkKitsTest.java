/*
 * Checks FaceMarkKits when detection finds no face: the colour results equal the input photo, the
 * alpha is opaque black, the face box has zero width and there are no key points. After
 * releaseKits, getResult returns a bitmap one pixel wide.
 */
package com.garvenor.imageprocessingkit;

import static com.garvenor.imageprocessingkit.Pixels.bitmap;
import static com.garvenor.imageprocessingkit.Pixels.pixels;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;

import com.garvenor.imageprocessingkit.kits.FaceMarkKits;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FaceMarkKitsTest {

    /** The stand-in finds no face: the image comes back as it went in, with nothing cut out. */
    @Test
    public void findsNoFace() {
        FaceMarkKits kits = FaceMarkKits.getInstance();
        // The kit is a shared instance, and it is initialised with two folder paths before
        // detectFace.
        kits.initKits("/tmp/base", "/tmp/data");
        Bitmap photo = bitmap(2, 1, 0xFF102030, 0xFF405060);
        // The second bitmap passed in is fully transparent black.
        kits.detectFace(photo, bitmap(2, 1, 0));
        assertArrayEquals(pixels(photo), pixels(kits.getResultRgba()));
        assertArrayEquals(pixels(photo), pixels(kits.getResult()));
        assertArrayEquals(new int[]{0xFF000000, 0xFF000000}, pixels(kits.getResultAlpha()));
        assertEquals(0, kits.getResultFaceBox().width);
        assertNull(kits.getResultFaceKeyPoint());

        kits.releaseKits();
        assertEquals(1, kits.getResult().getWidth());
    }
}
