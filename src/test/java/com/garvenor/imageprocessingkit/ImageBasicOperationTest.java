/*
 * Pins the pixel rules of ImageBasicOperation that the screens depend on, each checked with 1 to 4
 * pixel images and exact ARGB values. The rules cover splitting an image into colour and a grey
 * mask and joining them back, reading and writing single mask channels, flipping, cropping and
 * resizing, and the mono, black test, mosaic and threshold helpers.
 */
package com.garvenor.imageprocessingkit;

import static com.garvenor.imageprocessingkit.Pixels.at;
import static com.garvenor.imageprocessingkit.Pixels.bitmap;
import static com.garvenor.imageprocessingkit.Pixels.pixels;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.garvenor.imageprocessingkit.kits.ImageBasicOperation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageBasicOperationTest {

    /** TJActivity splits a source into colour and mask; the mask edit screens join them again. */
    @Test
    public void sourceSplitsIntoRgbaAndMaskAndJoinsBack() {
        // A half-transparent red and an opaque green.
        Bitmap source = bitmap(2, 1, 0x80FF0000, 0xFF00FF00);
        Bitmap rgba = ImageBasicOperation.getRgbaImageWithSource(source);
        Bitmap mask = ImageBasicOperation.getMaskImageWithSource(source);
        // The colour part is made opaque, and the alpha of 0x80 moves into the mask as grey
        // 0xFF808080.
        assertArrayEquals(new int[]{0xFFFF0000, 0xFF00FF00}, pixels(rgba));
        assertArrayEquals(new int[]{0xFF808080, 0xFFFFFFFF}, pixels(mask));
        // Joining the colour and the mask gives back the source exactly.
        assertArrayEquals(pixels(source), pixels(ImageBasicOperation.combineRgbAndMask(rgba, mask)));
    }

    /** Channel k of a mask is (p >> 8k) & 255; one channel is read, replaced or inverted alone. */
    @Test
    public void maskChannelIsReadWrittenAndInverted() {
        Bitmap mask = bitmap(1, 1, 0xFF302010);
        // Channel 1 of 0xFF302010 is 0x20, repeated into a grey pixel.
        assertEquals(0xFF202020, at(ImageBasicOperation.readMaskchannelWithIndex(mask, 1), 0, 0));
        Bitmap alpha = bitmap(1, 1, 0xFF808080);
        // Channel 2 (0x30) is replaced by the grey's 0x80, and channels 0 and 1 are kept.
        assertEquals(0xFF802010, at(ImageBasicOperation.writeMaskchannelWithIndex(mask, alpha, 2), 0, 0));
        // Channel 0 (0x10) becomes 255 - 16 = 239 = 0xEF.
        assertEquals(0xFF3020EF, at(ImageBasicOperation.inverseMaskChannel(mask, 0), 0, 0));
        Bitmap rgb = bitmap(1, 1, 0xFF0000FF);
        // The grey's 0x80 becomes the alpha of the blue pixel.
        assertEquals(0x800000FF, at(ImageBasicOperation.combineRgbAndAlpha(rgb, alpha), 0, 0));
    }

    @Test
    public void flipsCropsAndResizes() {
        Bitmap image = bitmap(2, 2, 0xFF000001, 0xFF000002, 0xFF000003, 0xFF000004);
        // Swaps the columns within each row; the up-down flip below swaps the rows.
        assertArrayEquals(new int[]{0xFF000002, 0xFF000001, 0xFF000004, 0xFF000003},
                pixels(ImageBasicOperation.flipImageLeftRight(image)));
        assertArrayEquals(new int[]{0xFF000003, 0xFF000004, 0xFF000001, 0xFF000002},
                pixels(ImageBasicOperation.flipImageUpDown(image)));
        // A rectangle reaching past the 2x2 image is cut to its bounds, leaving only the pixel at
        // 1, 1.
        Bitmap crop = ImageBasicOperation.cropImageWithRect(image, 1, 1, 5, 5);
        assertArrayEquals(new int[]{0xFF000004}, pixels(crop));
        Bitmap wide = ImageBasicOperation.resizeImage(bitmap(2, 1, 0xFF000000, 0xFF0000FF), 4, 1);
        // Widening from 2 to 4 pixels samples source positions 0.25 and 0.75 between the two
        // blues, giving 64 (0x40) and 191 (0xBF).
        assertArrayEquals(new int[]{0xFF000000, 0xFF000040, 0xFF0000BF, 0xFF0000FF}, pixels(wide));
    }

    /** Rules the screens rest on: getMono's channel order, white as identity, A ignored by isBlack. */
    @Test
    public void monoMosaicAndAlphaRules() {
        // Every pixel is filled. The third and fourth value arguments land in red and alpha, and
        // the first two give zero green and blue here.
        assertEquals(0xFFFF0000, at(ImageBasicOperation.getMono(3, 2, 0, 0, 255, 255), 2, 1));
        // A fully transparent all-zero image still counts as black, while a single unit of red is
        // enough to make an image not black.
        assertTrue(ImageBasicOperation.isBlackImage(ImageBasicOperation.getMono(3, 2, 0, 0, 0, 0)));
        assertFalse(ImageBasicOperation.isBlackImage(bitmap(1, 1, 0xFF010000)));
        Bitmap grey = bitmap(1, 1, 0xFF404040);
        // -1 is opaque white, and combining it with grey leaves the grey unchanged.
        assertEquals(0xFF404040, at(ImageBasicOperation.combineTwoAlphas(bitmap(1, 1, -1), grey), 0, 0));
        assertArrayEquals(new int[]{0xFF000000, 0xFFFFFFFF},
                pixels(ImageBasicOperation.blackWhite(bitmap(2, 1, 0xFF7F7F7F, 0xFF808080))));
        // A checkerboard of white and 0xCCCCCC squares, with white in the top-left and
        // bottom-right corners.
        Bitmap mosaic = ImageBasicOperation.getMosaic(32, 32);
        assertEquals(0xFFFFFFFF, at(mosaic, 0, 0));
        assertEquals(0xFFCCCCCC, at(mosaic, 16, 0));
        assertEquals(0xFFFFFFFF, at(mosaic, 31, 31));
    }
}
