/*
 * Checks AlphaMagicBrush's paint and erase strokes on a matte alpha image, and its undo history.
 * start builds a brush over 10x10 images of one colour each, and each test saves a state before
 * every stroke, then paints and undoes.
 */
package com.garvenor.imageprocessingkit;

import static com.garvenor.imageprocessingkit.Pixels.at;
import static com.garvenor.imageprocessingkit.Pixels.bitmap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;

import com.garvenor.imageprocessingkit.oldkits.AlphaMagicBrush;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AlphaMagicBrushTest {

    private static final int LAYER = 0xFF00FF00;
    /**
     * BLEND is the colour the matte image shows where the brush has raised alpha.
     */
    private static final int BLEND = 0xFF952A3F;

    /** As AlphaPaintingView: the alpha image of mask channel 1, push on touch-down, points sent as (y, x). */
    private static AlphaMagicBrush start(int alpha) {
        AlphaMagicBrush brush = new AlphaMagicBrush();
        Bitmap matte = brush.initialParameters(bitmap(10, 10, LAYER), bitmap(10, 10, BLEND), bitmap(10, 10, alpha), 2);
        // The matte's alpha equals the low byte of the alpha image's colour: 0 for 0xFF000000 and
        // 255 for 0xFFFFFFFF.
        assertEquals(alpha & 0xFF, at(matte, 0, 0) >>> 24);
        return brush;
    }

    @Test
    public void strokeRaisesAlphaOnItsDiscAndUndoTakesItBack() {
        AlphaMagicBrush brush = start(0xFF000000);
        brush.setClearBrushFlag(false);
        // The state is saved before the stroke, so the undo below can return to it.
        brush.saveCurrentOperation();
        brush.painting(5, 3);
        brush.painting(5, 3);
        // Because points go in as (y, x), painting(5, 3) changes the pixel read at 3, 5, and the
        // mirrored spot at 5, 3 stays black.
        assertEquals(0xFFFFFFFF, at(brush.getMatteAlphaImage(), 3, 5));
        assertEquals(0xFF000000, at(brush.getMatteAlphaImage(), 5, 3));
        assertEquals(BLEND, at(brush.getMatteImage(), 3, 5));

        // Undo returns an image with zero alpha at the stroke and puts the matte alpha back. One
        // saved state allows exactly one undo, and the next returns null.
        assertEquals(0, at(brush.undo(), 3, 5) >>> 24);
        assertEquals(0xFF000000, at(brush.getMatteAlphaImage(), 3, 5));
        assertNull(brush.undo());
        brush.releaseParameters();
    }

    @Test
    public void eraserClearsAndOnlyFiveStepsAreKept() {
        AlphaMagicBrush brush = start(0xFFFFFFFF);
        brush.setClearBrushFlag(true);
        // Six saved states, each followed by an erase at x = step on row 1.
        for (int step = 0; step < 6; step++) {
            brush.saveCurrentOperation();
            brush.painting(1, step);
        }
        assertEquals(0xFF000000, at(brush.getMatteAlphaImage(), 5, 1));
        // Only five undos succeed, so the history holds five states. They revert the strokes at x
        // = 1 to 5, and pixel 3, 1 turns white again.
        for (int step = 0; step < 5; step++) {
            assertNotNull(brush.undo());
        }
        assertNull(brush.undo());
        // the oldest state, before the first stroke, is gone: that stroke stays
        assertEquals(0xFF000000, at(brush.getMatteAlphaImage(), 0, 1));
        assertEquals(0xFFFFFFFF, at(brush.getMatteAlphaImage(), 3, 1));
        brush.releaseParameters();
    }
}
