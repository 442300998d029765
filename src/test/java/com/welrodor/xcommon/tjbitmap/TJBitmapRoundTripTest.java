package com.welrodor.xcommon.tjbitmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.welrodor.xcommon.activity.TJActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TJBitmapRoundTripTest {
    private static final int BLUE = 0xFF3366CC;

    /** The editor base screen opening the image as the next screen does. */
    private static TJActivity open(Info info) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TJActivity.class);
        intent.putExtra("info", info);
        return Robolectric.buildActivity(TJActivity.class, intent).setup().get();
    }

    /** 32x32 blue, the left half transparent. */
    private static Bitmap halfTransparent() {
        Bitmap bitmap = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 32; y++) {
            for (int x = 0; x < 32; x++) {
                bitmap.setPixel(x, y, x < 16 ? 0x003366CC : BLUE);
            }
        }
        return bitmap;
    }

    private static void assertNear(int expected, int actual) {
        for (int shift = 0; shift < 32; shift += 8) {
            int e = (expected >>> shift) & 255, a = (actual >>> shift) & 255;
            assertTrue(Integer.toHexString(actual) + " is not near " + Integer.toHexString(expected),
                    Math.abs(e - a) <= 6);
        }
    }

    @Test
    public void whatAScreenSavesUnderAnInfoIsWhatTheNextScreenOpens() {
        // Type 0: a plain image; the next screen gets its colour and a white mask.
        Bitmap plain = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        plain.eraseColor(BLUE);
        TJActivity screen = open(new TJBitmap(plain, 0).getInfo());
        assertNear(BLUE, screen.rgbaBitmap.getPixel(2, 2));
        assertNear(Color.WHITE, screen.maskBitmap.getPixel(2, 2));

        // Type 1: a source with alpha is split into opaque colour and a mask of its alpha.
        Info source = new TJBitmap(halfTransparent(), 1).getInfo();
        screen = open(source);
        assertEquals(1, screen.tjBitmap.getInfo().getType());
        assertNear(BLUE, screen.rgbaBitmap.getPixel(24, 4));
        assertNear(0xFF000000, screen.maskBitmap.getPixel(4, 4));
        assertNear(Color.WHITE, screen.maskBitmap.getPixel(24, 4));

        // Type 2: an editor writes a mask whose channel 1 clears the top half; the next screen
        // reads that colour and mask pair (the mask is a JPEG: compared away from edges).
        Bitmap mask = screen.maskBitmap.copy(Bitmap.Config.ARGB_8888, true);
        for (int y = 0; y < 16; y++) {
            for (int x = 16; x < 32; x++) {
                mask.setPixel(x, y, 0xFFFF00FF);
            }
        }
        screen.tjBitmap.setMaskBitmap(mask);
        Info edited = screen.tjBitmap.getInfo();
        assertEquals(2, edited.getType());
        screen = open(edited);
        assertNear(BLUE, screen.rgbaBitmap.getPixel(24, 4));
        assertNear(0xFFFF00FF, screen.maskBitmap.getPixel(24, 4));
        assertNear(Color.WHITE, screen.maskBitmap.getPixel(24, 28));
        assertNear(0xFF000000, screen.maskBitmap.getPixel(4, 28));
    }
}
