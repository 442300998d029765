/*
 * Robolectric tests that drive the matting screens the way a user would, from the hub activity
 * through the album or camera pick, the crop screen, the type screen and the matting method
 * screens, and on to saving, duplicating, deleting and sharing mats. Each step reads the Intent
 * the current screen recorded on its shadow, builds the next activity from that same Intent, and
 * hands its result back with receiveResult. The static helpers make coloured bitmaps, write them
 * as PNG files to pick, send drags, taps and pinches through dispatchTouchEvent, and render a
 * view's drawable to a bitmap so pixels can be compared with a small per-channel tolerance.
 * Screens load images in the background and post the results, so waitFor advances the main looper
 * until a condition holds. Saved mats live in the MatManager singleton, which noSavedMats empties
 * before each test so that row counts start from zero.
 */
package com.garvenor.tool.module.mat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garvenor.community.main.Ui.ShareActivity;
import com.garvenor.imageprocessingkit.kits.MagicBrush;
import com.garvenor.tool.R;
import com.garvenor.tool.ToolMainActivity;
import com.garvenor.tool.module.crop.activity.CropPartActivity;
import com.garvenor.tool.module.crop.activity.CropShapeActivity;
import com.garvenor.tool.module.crop.activity.NewCropActivity;
import com.garvenor.tool.module.layer.activity.LayerActivity;
import com.garvenor.tool.module.mat.view.BorderView;
import com.garvenor.tool.module.mat.view.MagicBrushScreenView;
import com.garvenor.tool.module.mat.view.MagicBrushView;
import com.garvenor.tool.module.material.myMT.model.Mat;
import com.garvenor.tool.module.material.myMT.service.MatManager;
import com.welrodor.xcommon.tjbitmap.Info;
import com.welrodor.xcommon.tjbitmap.TJBitmap;
import com.welrodor.xcommon.utils.ImageSaver;
import com.welrodor.xcommon.utils.file.MatFileUtil;
import com.theartofdev.edmodo.cropper.CropImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The Robolectric runner supplies the Android framework classes and the shadows that record
 * started Intents, toasts, dialogs and content resolver inserts.
 */
@RunWith(RobolectricTestRunner.class)
public class MatScreensTest {
    /**
     * The three colours differ by far more than assertNear's tolerance of 12 in at least one
     * channel; for example, GREEN's green channel is 0xA0 (160) while BLUE's is 0x50 (80), so a
     * sampled pixel can only match one of them.
     */
    private static final int GREEN = 0xFF20A040;
    private static final int BLUE = 0xFF2050C0;
    private static final int RED = 0xFFD03020;

    /** Runs the main looper until the condition holds (background loads post their results). */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        // Gives up after 250 rounds, about five seconds of real sleep, and stops early once the
        // condition is true, so a fast load costs a single round.
        for (int i = 0; i < 250 && !condition.call(); i++) {
            // The real sleep lets the screens' background threads run; the looper idle that
            // follows then runs whatever they posted to the main thread, including tasks delayed
            // by up to 20 ms.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // The condition is checked once more after the loop, so one that is still false after the
        // last round fails here with "timed out" and does not fall through silently.
        assertTrue("timed out", condition.call());
    }

    static Bitmap solid(int width, int height, int color) {
        // ARGB_8888 keeps a full alpha channel, which the tests need when they assert that cut
        // areas are fully transparent.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    static File png(File file, Bitmap bitmap) throws Exception {
        // The parent directory is created first because the FileOutputStream below cannot open a
        // file in a directory that does not exist yet.
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        // PNG is lossless and ignores the quality argument, so the colours read back exactly as
        // they were written.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }

    /** What the view shows, at the drawable's own size. */
    static Bitmap shown(ImageView view) {
        // Throws on a null drawable, so every caller first waits until the view's image has
        // loaded.
        Drawable drawable = view.getDrawable();
        // Drawing at the drawable's intrinsic size yields pixel coordinates in the image's own
        // pixels whatever the view's size or scale type, which lets tests sample points such as
        // (50, 80) of a 200x160 image directly.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    static int shownCentre(ImageView view) {
        Bitmap bitmap = shown(view);
        // For a 40x30 thumbnail this samples (20, 15), well away from any edge where scaling could
        // blend colours.
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    static ImageView thumbnail(RecyclerView grid, int i) {
        // Takes a child index, not an adapter position; after a scroll the two differ, which is
        // why the delete check maps children back with getChildAdapterPosition. Child 0 of an item
        // is its image and child 1 the selection overlay that bordered reads.
        return (ImageView) ((ViewGroup) grid.getChildAt(i)).getChildAt(0);
    }

    /** The mat screen as the hub opens it. */
    static MatMainActivity openFromHub() {
        // setup() runs create, start and resume, so the hub's click listeners are bound before the
        // click.
        ToolMainActivity hub = Robolectric.buildActivity(ToolMainActivity.class).setup().get();
        hub.findViewById(R.id.iv_mat).performClick();
        // The shadow only records the started Intent and launches nothing; the test asserts its
        // target and then builds the mat screen from that same Intent so that its extras carry
        // over.
        Intent intent = shadowOf(hub).getNextStartedActivity();
        assertEquals(MatMainActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MatMainActivity.class, intent).setup().get();
    }

    /** The type screen from the Intent the mat screen started, once its image shows. */
    static MatTypeActivity openType(Intent intent) throws Exception {
        final MatTypeActivity type = Robolectric.buildActivity(MatTypeActivity.class, intent).setup().get();
        // The type screen decodes its image in the background; until targetView has a drawable,
        // shown() and the button handlers would have nothing to work on.
        waitFor(() -> type.targetView.getDrawable() != null);
        return type;
    }

    /** A new mat from the hub, saved by the type screen's Done. */
    static Info saveMat(Bitmap image) throws Exception {
        // Runs the whole pick, crop and type flow each time, with its own hub and mat screen, so
        // several mats can be saved one after another.
        MatTypeActivity type = newMat(image);
        type.findViewById(R.id.v_done).performClick();
        // The Info the type screen's image processor holds after Done gives the title and type
        // that the saved row and file are looked up by.
        return type.imageProcessor.getInfo();
    }

    /** 200x150: the left half green with a red top-left quarter, the right half blue. */
    static Bitmap quarters() {
        // Drawing order matters: green first covers x 0..99 over the full height, then red
        // overwrites x 0..99, y 0..74, leaving green only in the lower left.
        Bitmap bitmap = solid(200, 150, BLUE);
        new Canvas(bitmap).drawRect(0, 0, 100, 150, paint(GREEN));
        new Canvas(bitmap).drawRect(0, 0, 100, 75, paint(RED));
        return bitmap;
    }

    static Paint paint(int color) {
        Paint paint = new Paint();
        paint.setColor(color);
        return paint;
    }

    static void assertNear(int expected, int actual) {
        // Compares each 8-bit channel in turn, blue at shift 0, then green, red and alpha at 24,
        // and allows a difference of up to 12 to absorb rounding from scaling and blending;
        // 0xFF28A43C is near 0xFF20A040 (differences 8, 4, 4, 0).
        for (int shift = 0; shift < 32; shift += 8) {
            int e = (expected >>> shift) & 255, a = (actual >>> shift) & 255;
            assertTrue(Integer.toHexString(actual) + " is not near " + Integer.toHexString(expected),
                    Math.abs(e - a) <= 12);
        }
    }

    static void drag(View view, float x0, float y0, float x1, float y1) {
        // The events are dispatched straight to the view, so x and y are in that view's own
        // coordinates.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        // Ten evenly spaced moves, 10 ms apart, then the up at 110 ms; a drag from x 0 to x 100
        // reports moves at 10, 20, ... 100. When start and end are equal this becomes a tap held
        // in place for 110 ms.
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    /** The hub's mat screen, an album pick of the image and the crop screen's Done: the type screen then opened. */
    static MatTypeActivity newMat(Bitmap image) throws Exception {
        MatMainActivity main = openFromHub();
        // Every call writes to the same "picked.png" in the cache directory, overwriting the
        // previous image.
        File picked = png(new File(main.getCacheDir(), "picked.png"), image);
        main.findViewById(R.id.iv_album).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        // The picker's answer is just a file Uri in the result's data, which the mat screen turns
        // into a crop request.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        ShadowActivity.IntentForResult crop = shadowOf(main).getNextStartedActivityForResult();
        final NewCropActivity cropScreen = Robolectric.buildActivity(NewCropActivity.class, crop.intent).setup().get();
        final ImageView cropImage = (ImageView) cropScreen.findViewById(R.id.cropImageView);
        // The crop screen shows its image only after a background load; clicking Done before then
        // would have nothing to crop.
        waitFor(() -> cropImage.getDrawable() != null);
        cropScreen.findViewById(R.id.done).performClick();
        // The crop screen finishes only after it has built its result, so waiting for isFinishing
        // ensures the result Intent read next is complete.
        waitFor(cropScreen::isFinishing);
        shadowOf(main).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(cropScreen).getResultIntent());
        // The mat screen starts the type screen for a result once it receives the crop, and
        // openType waits for that screen's image.
        return openType(shadowOf(main).getNextStartedActivityForResult().intent);
    }

    /**
     * The type screen's shape cut: the middle half of each side is the part, the circle its
     * shape. Returns the part's rectangle.
     */
    static Rect cutCircle(MatTypeActivity type) throws Exception {
        type.findViewById(R.id.tv_shape).performClick();
        ShadowActivity.IntentForResult partRequest = shadowOf(type).getNextStartedActivityForResult();
        assertEquals(CropPartActivity.class.getName(), partRequest.intent.getComponent().getClassName());
        final CropPartActivity part = Robolectric.buildActivity(CropPartActivity.class, partRequest.intent).setup().get();
        final CropImageView window = (CropImageView) part.findViewById(R.id.civ_target);
        // The crop rectangle is null until the image is set, and starts as the whole image in
        // image pixels.
        waitFor(() -> window.getCropRect() != null);
        Rect whole = window.getCropRect();
        // The image is fitted whole into the window and centred; with a 400x400 window and a
        // 200x160 image, scale = min(2, 2.5) = 2, the image is drawn 400x320, and left = 0, top =
        // 40.
        float scale = Math.min(window.getWidth() * 1f / whole.width(), window.getHeight() * 1f / whole.height());
        float left = (window.getWidth() - whole.width() * scale) / 2, top = (window.getHeight() - whole.height() * scale) / 2;
        float w = whole.width() * scale, h = whole.height() * scale;
        // Moving the top-left corner a quarter of the way in and the bottom-right corner a quarter
        // of the way back leaves the middle half of each side; for a 200x160 image that is the
        // 100x80 part starting at (50, 40).
        drag(window, left, top, left + w / 4, top + h / 4);
        drag(window, left + w, top + h, left + w * 3 / 4, top + h * 3 / 4);
        part.findViewById(R.id.v_done).performClick();
        Intent partResult = shadowOf(part).getResultIntent();
        // With the part returned, the type screen is expected to start the shape screen next,
        // which the following lines check.
        shadowOf(type).receiveResult(partRequest.intent, Activity.RESULT_OK, partResult);

        ShadowActivity.IntentForResult shapeRequest = shadowOf(type).getNextStartedActivityForResult();
        assertEquals(CropShapeActivity.class.getName(), shapeRequest.intent.getComponent().getClassName());
        final CropShapeActivity shape = Robolectric.buildActivity(CropShapeActivity.class, shapeRequest.intent).setup().get();
        // After the shape screen's image shows, the third child of its mask layout, the circle per
        // the doc comment above, is chosen before Done.
        waitFor(() -> ((ImageView) shape.findViewById(R.id.cropImageView)).getDrawable() != null);
        ((ViewGroup) shape.findViewById(R.id.maskLayout)).getChildAt(2).performClick();
        shape.findViewById(R.id.done).performClick();
        waitFor(shape::isFinishing);
        shadowOf(type).receiveResult(shapeRequest.intent, Activity.RESULT_OK, shadowOf(shape).getResultIntent());
        // The part screen's "rect" extra is the part's rectangle in the image's pixels, which the
        // tests use to sample inside and outside the cut.
        return partResult.getParcelableExtra("rect");
    }

    static void tap(RecyclerView grid, int position) {
        View item = grid.getChildAt(position);
        // The centre is in the grid's coordinates, since getX and getY are relative to the parent,
        // and the tap goes through the grid's own touch handling rather than performClick.
        float x = item.getX() + item.getWidth() / 2f, y = item.getY() + item.getHeight() / 2f;
        drag(grid, x, y, x, y);
    }

    static boolean bordered(RecyclerView grid, int position) {
        // The overlay is cleared with a null bitmap.
        Drawable overlay = ((ImageView) ((ViewGroup) grid.getChildAt(position)).getChildAt(1)).getDrawable();
        // A selected item shows a drawable in its overlay; clearing it leaves a BitmapDrawable
        // with no bitmap, so both a missing drawable and an empty bitmap count as no border.
        return overlay != null && !(overlay instanceof BitmapDrawable && ((BitmapDrawable) overlay).getBitmap() == null);
    }

    /** 200x160: the left half green, the right half blue. */
    static Bitmap halves() {
        // Green covers x 0..99 and blue x 100..199, so the tests sample (50, 80) for the left half
        // and (150, 80) for the right.
        Bitmap bitmap = solid(200, 160, BLUE);
        new Canvas(bitmap).drawRect(0, 0, 100, 160, paint(GREEN));
        return bitmap;
    }

    /** The type screen's method button, its part screen's Done (the whole image): the method's screen Intent. */
    static ShadowActivity.IntentForResult openMethod(MatTypeActivity type, int button) throws Exception {
        type.findViewById(button).performClick();
        ShadowActivity.IntentForResult partRequest = shadowOf(type).getNextStartedActivityForResult();
        final CropPartActivity part = Robolectric.buildActivity(CropPartActivity.class, partRequest.intent).setup().get();
        // Done is pressed without a drag, so the part keeps the whole image and the method screen
        // works on all of it.
        waitFor(() -> ((CropImageView) part.findViewById(R.id.civ_target)).getCropRect() != null);
        part.findViewById(R.id.v_done).performClick();
        shadowOf(type).receiveResult(partRequest.intent, Activity.RESULT_OK, shadowOf(part).getResultIntent());
        // The method screen's request comes back so the caller can check its target and build it.
        return shadowOf(type).getNextStartedActivityForResult();
    }

    /** Draws a stroke across the middle of the left or right half of the cut-out a border view shows. */
    static void stroke(BorderView border, boolean left) {
        // A reach of a quarter of the cut-out's height makes the stroke cover the middle half
        // vertically: for a cut-out 400 high, from 100 above the centre to 100 below.
        stroke(border, left, ((ViewGroup) border.getChildAt(0)).getChildAt(0).getHeight() / 4f);
    }

    /** A stroke down the middle of one half, reach above and below its centre, in ten steps. */
    static void stroke(BorderView border, boolean left, float reach) {
        View cutout = ((ViewGroup) border.getChildAt(0)).getChildAt(0);
        // The cut-out's own position inside its container is added because the events are sent to
        // the border view rather than to the cut-out.
        float x = cutout.getX() + cutout.getWidth() * (left ? 0.25f : 0.75f);
        float y = cutout.getY() + cutout.getHeight() / 2f;
        drag(border, x, y - reach, x, y + reach);
    }

    static ImageView overlay(BorderView border) {
        // The overlay sits next to the cut-out in the same container and shows the labelling
        // result once it is computed.
        return (ImageView) ((ViewGroup) border.getChildAt(0)).getChildAt(1);
    }

    /** Two fingers spreading from the view's centre. */
    static void pinchOut(View view) {
        float cx = view.getWidth() / 2f, cy = view.getHeight() / 2f;
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[2];
        for (int i = 0; i < 2; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
        }
        long t = SystemClock.uptimeMillis();
        // The first finger goes down alone at 20 px left of the centre, as a single-pointer DOWN.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, cx - 20, cy, 0));
        for (int step = 0; step <= 10; step++) {
            MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[2];
            for (int i = 0; i < 2; i++) {
                at[i] = new MotionEvent.PointerCoords();
                // Pointer 0 moves left and pointer 1 right by 6 px per step, from 20 px at step 0
                // to 80 px at step 10, so their distance grows from 40 to 160, four times the
                // start.
                at[i].x = cx + (i == 0 ? -1 : 1) * (20 + 6 * step);
                at[i].y = cy;
            }
            // At step 0 the second finger comes down, with pointer index 1 shifted into the
            // action; later steps report both pointers as MOVE.
            int action = step == 0 ? MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT)
                    : MotionEvent.ACTION_MOVE;
            // The arguments after the coordinates are meta state, button state, x and y precision,
            // device id, edge flags, source and flags.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * step, action, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
        }
        // A single-pointer up at the second finger's last x ends the gesture.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, cx + 80, cy, 0));
    }

    /** The hub's layer editor on a picked image, once its background shows. */
    static LayerActivity openEditor(Bitmap image) throws Exception {
        ToolMainActivity hub = Robolectric.buildActivity(ToolMainActivity.class).setup().get();
        File picked = png(new File(hub.getCacheDir(), "picked.png"), image);
        // The layer button opens the album for a result, as the mat button does, but after the
        // pick the hub starts the editor with a plain start, so it is read with
        // getNextStartedActivity.
        hub.findViewById(R.id.tv_layer).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(hub).getNextStartedActivityForResult();
        shadowOf(hub).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        LayerActivity layer = Robolectric.buildActivity(LayerActivity.class, shadowOf(hub).getNextStartedActivity()).setup().get();
        final ImageView background = (ImageView) layer.findViewById(R.id.bgImageView);
        // The editor loads its background in the background; the matting tests sample that view
        // later.
        waitFor(() -> background.getDrawable() != null);
        return layer;
    }

    @Before
    public void noSavedMats() {
        // Titles are collected first and deleted in one call so that the list being iterated is
        // not changed while it is read.
        List<String> titles = new ArrayList<String>();
        for (Mat mat : MatManager.getInstance().getMats()) {
            titles.add(mat.getTitle());
        }
        MatManager.getInstance().deleteMats(titles);
    }

    @Test
    public void savedMatsAreListedWithTheirThumbnailsAndNoneShowsTheStartButton() throws Exception {
        MatMainActivity main = openFromHub();
        // With no saved mats the start button shows and the grid is hidden.
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_start).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.rv_mat).getVisibility());
        // The start button opens the album pick as the album button does.
        main.findViewById(R.id.iv_start).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The start button must use the same pick action and request code 0xffff (65535) that the
        // screen expects for an album result.
        assertEquals(0xffff, pick.requestCode);

        String green = saveMat(solid(40, 30, GREEN)).getTitle();
        saveMat(solid(40, 30, BLUE));
        // The screen is opened again after saving so that its list loads both new mats; the old
        // instance does not reload by itself.
        main = openFromHub();
        final RecyclerView grid = (RecyclerView) main.findViewById(R.id.rv_mat);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.iv_start).getVisibility());
        assertEquals(2, grid.getAdapter().getItemCount());
        // Waits for both items to be laid out and for both thumbnails, which load in the
        // background, before sampling them.
        waitFor(() -> grid.getChildCount() == 2
                && thumbnail(grid, 0).getDrawable() != null && thumbnail(grid, 1).getDrawable() != null);
        for (int i = 0; i < 2; i++) {
            // The grid's order is read from the screen's matList instead of assumed, and each
            // thumbnail is matched by title to the colour it was saved with.
            boolean isGreen = main.matList.get(i).getTitle().equals(green);
            assertNear(isGreen ? GREEN : BLUE, shownCentre(thumbnail(grid, i)));
        }
    }

    @Test
    public void aPickedImageIsCroppedTurnedAndFlippedThenSavedAsANewMatAndTheCameraAsksForItsFile() throws Exception {
        MatMainActivity main = openFromHub();
        File picked = png(new File(main.getCacheDir(), "picked.png"), quarters());
        main.findViewById(R.id.iv_album).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        ShadowActivity.IntentForResult crop = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(NewCropActivity.class.getName(), crop.intent.getComponent().getClassName());

        final NewCropActivity cropScreen = Robolectric.buildActivity(NewCropActivity.class, crop.intent).setup().get();
        final ImageView cropImage = (ImageView) cropScreen.findViewById(R.id.cropImageView);
        waitFor(() -> cropImage.getDrawable() != null);
        // A quarter turn clockwise, a mirror, then the 1:1 ratio.
        cropScreen.findViewById(R.id.cropRotate).performClick();
        cropScreen.findViewById(R.id.cropInvert).performClick();
        ((ViewGroup) cropScreen.findViewById(R.id.propsLayout)).getChildAt(2).performClick();
        cropScreen.findViewById(R.id.done).performClick();
        waitFor(cropScreen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(cropScreen).getResultCode());
        Intent cropped = shadowOf(cropScreen).getResultIntent();
        Bitmap square = new TJBitmap((Info) cropped.getParcelableExtra("info")).getBitmap();
        // The turned image is 150 high; the square box fits it, less the screen's rounding.
        int side = square.getWidth();
        assertTrue(side > 140 && side <= 150);
        assertEquals(side, square.getHeight());
        assertNear(RED, square.getPixel(side / 8, side / 8));
        assertNear(GREEN, square.getPixel(side * 7 / 8, side / 8));
        assertNear(BLUE, square.getPixel(side / 2, side * 7 / 8));

        shadowOf(main).receiveResult(crop.intent, Activity.RESULT_OK, cropped);
        ShadowActivity.IntentForResult typeRequest = shadowOf(main).getNextStartedActivityForResult();
        MatTypeActivity type = openType(typeRequest.intent);
        // The type screen shows the cropped image at its own size, so the crop's red corner sits
        // at the same coordinates.
        assertNear(RED, shown(type.targetView).getPixel(side / 8, side / 8));
        type.findViewById(R.id.v_done).performClick();
        // Done must report with exactly this toast text.
        assertEquals("已保存至图简相册", ShadowToast.getTextOfLatestToast());
        Info saved = type.imageProcessor.getInfo();
        List<Mat> mats = MatManager.getInstance().getMats();
        // Exactly one row, since noSavedMats emptied the store, and its title and type must match
        // the Info the type screen saved.
        assertEquals(1, mats.size());
        assertEquals(saved.getTitle(), mats.get(0).getTitle());
        assertEquals(saved.getType(), mats.get(0).getTypeInt());
        // The mat's image file lives at a path built from its title and type.
        assertTrue(new File(MatFileUtil.getPath(saved.getTitle(), saved.getType())).exists());

        // Leaving the type screen reloads the list, which now shows the mat.
        type.findViewById(R.id.v_back).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs work the dialog's button posted before checking that the screen is finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(type.isFinishing());
        // The mat screen reloads its list on this result even with null data, so the grid becomes
        // visible with the one mat.
        shadowOf(main).receiveResult(typeRequest.intent, shadowOf(type).getResultCode(), null);
        assertEquals(View.VISIBLE, main.findViewById(R.id.rv_mat).getVisibility());
        assertEquals(1, ((RecyclerView) main.findViewById(R.id.rv_mat)).getAdapter().getItemCount());

        // The camera writes to the file the capture Intent names; its photo goes to the crop screen.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        main.findViewById(R.id.iv_camera).performClick();
        ShadowActivity.IntentForResult capture = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The test acts as the camera: it creates the folder and writes a 120x90 blue PNG to the
        // Uri the capture Intent named.
        new File(output.getPath()).getParentFile().mkdirs();
        OutputStream out = main.getContentResolver().openOutputStream(output);
        solid(120, 90, BLUE).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // The camera's result carries no data; the mat screen reads the photo from the file it
        // named and passes it to the crop screen in the "info" extra.
        shadowOf(main).receiveResult(capture.intent, Activity.RESULT_OK, null);
        crop = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(NewCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        Bitmap photo = new TJBitmap((Info) crop.intent.getParcelableExtra("info")).getBitmap();
        assertEquals(120, photo.getWidth());
        // (60, 45) is the centre of the 120x90 photo.
        assertNear(BLUE, photo.getPixel(60, 45));
    }

    @Test
    public void aPictureTheCropScreenRefusesClosesItAndTheListStaysEmpty() throws Exception {
        MatMainActivity main = openFromHub();
        // A 300x20 picture has a 15:1 ratio, which the crop screen must refuse as soon as it is
        // created.
        File picked = png(new File(main.getCacheDir(), "picked.png"), solid(300, 20, GREEN));
        main.findViewById(R.id.iv_album).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        ShadowActivity.IntentForResult crop = shadowOf(main).getNextStartedActivityForResult();
        NewCropActivity cropScreen = Robolectric.buildActivity(NewCropActivity.class, crop.intent).setup().get();
        // The crop screen shows this toast text and finishes without any Done.
        assertEquals("图片长宽比例不符合", ShadowToast.getTextOfLatestToast());
        assertTrue(cropScreen.isFinishing());
        shadowOf(main).receiveResult(crop.intent, shadowOf(cropScreen).getResultCode(), shadowOf(cropScreen).getResultIntent());
        // Its refusal reaches the mat screen, which still has no mats, so the start button stays
        // visible.
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_start).getVisibility());
    }

    @Test
    public void aPartTheShapeScreenRefusesClosesIt() throws Exception {
        MatTypeActivity type = newMat(solid(200, 160, GREEN));
        type.findViewById(R.id.tv_shape).performClick();
        ShadowActivity.IntentForResult partRequest = shadowOf(type).getNextStartedActivityForResult();
        final CropPartActivity part = Robolectric.buildActivity(CropPartActivity.class, partRequest.intent).setup().get();
        final CropImageView window = (CropImageView) part.findViewById(R.id.civ_target);
        waitFor(() -> window.getCropRect() != null);
        // The bottom corner dragged up to the top: a strip as thin as the window allows.
        float scale = Math.min(window.getWidth() / 200f, window.getHeight() / 160f);
        float right = (window.getWidth() + 200 * scale) / 2, top = (window.getHeight() - 160 * scale) / 2;
        // Dragging the bottom-right corner straight up to the top edge leaves a part only as high
        // as the crop window allows, a ratio the shape screen refuses with the same toast.
        drag(window, right, top + 160 * scale, right, top);
        part.findViewById(R.id.v_done).performClick();
        shadowOf(type).receiveResult(partRequest.intent, Activity.RESULT_OK, shadowOf(part).getResultIntent());
        Intent shape = shadowOf(type).getNextStartedActivityForResult().intent;
        CropShapeActivity shapeScreen = Robolectric.buildActivity(CropShapeActivity.class, shape).setup().get();
        assertEquals("图片长宽比例不符合", ShadowToast.getTextOfLatestToast());
        assertTrue(shapeScreen.isFinishing());
    }

    @Test
    public void aSavedMatReopensAndUndoRedoResetAndCompareChangeWhatShows() throws Exception {
        saveMat(solid(200, 160, GREEN));
        MatMainActivity main = openFromHub();
        final RecyclerView grid = (RecyclerView) main.findViewById(R.id.rv_mat);
        waitFor(() -> grid.getChildCount() == 1);
        View item = grid.getChildAt(0);
        float x = item.getX() + item.getWidth() / 2f, y = item.getY() + item.getHeight() / 2f;
        // Tapping a saved mat starts the type screen with a plain start, not for a result.
        drag(grid, x, y, x, y);
        Intent reopen = shadowOf(main).getNextStartedActivity();
        assertEquals(MatTypeActivity.class.getName(), reopen.getComponent().getClassName());
        MatTypeActivity type = openType(reopen);
        assertNear(GREEN, shownCentre(type.targetView));

        Rect rect = cutCircle(type);
        // The circle leaves the part's corners outside it, so a pixel 3 px inside the top-left
        // corner must be fully transparent after the cut.
        int corner = shown(type.targetView).getPixel(rect.left + 3, rect.top + 3);
        assertEquals(0, Color.alpha(corner));
        // Undo returns the uncut image; iv_next redoes the cut.
        type.findViewById(R.id.iv_undo).performClick();
        assertNear(GREEN, shown(type.targetView).getPixel(rect.left + 3, rect.top + 3));
        type.findViewById(R.id.iv_next).performClick();
        assertEquals(0, Color.alpha(shown(type.targetView).getPixel(rect.left + 3, rect.top + 3)));
        // Holding compare shows the original instead.
        long t = SystemClock.uptimeMillis();
        // Only the press is sent; while it is held the target view is hidden and the compare view
        // shows the original image.
        type.findViewById(R.id.v_compare).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(View.GONE, type.targetView.getVisibility());
        assertEquals(View.VISIBLE, type.compareView.getVisibility());
        assertNear(GREEN, shown(type.compareView).getPixel(rect.left + 3, rect.top + 3));
        type.findViewById(R.id.v_compare).dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals(View.VISIBLE, type.targetView.getVisibility());
        // Reset returns the original image, and the iv_next click after it must leave the image
        // uncut, so reset does not leave the cut available for redo.
        type.findViewById(R.id.v_reset).performClick();
        assertNear(GREEN, shown(type.targetView).getPixel(rect.left + 3, rect.top + 3));
        type.findViewById(R.id.iv_next).performClick();
        assertNear(GREEN, shown(type.targetView).getPixel(rect.left + 3, rect.top + 3));

        // The auto method opens the part screen on the mat's image too.
        type.findViewById(R.id.tv_auto).performClick();
        // The auto method starts the part screen with a plain start; its crop rectangle must span
        // the full width of the processor's image.
        Intent auto = shadowOf(type).getNextStartedActivity();
        assertEquals(CropPartActivity.class.getName(), auto.getComponent().getClassName());
        final CropPartActivity part = Robolectric.buildActivity(CropPartActivity.class, auto).setup().get();
        waitFor(() -> ((CropImageView) part.findViewById(R.id.civ_target)).getCropRect() != null);
        assertEquals(type.imageProcessor.getBitmap().getWidth(), ((CropImageView) part.findViewById(R.id.civ_target)).getCropRect().width());
    }

    @Test
    public void selectModeDeletesDuplicatesSharesAndSavesToTheGallery() throws Exception {
        Info green = saveMat(solid(60, 40, GREEN));
        Info blue = saveMat(solid(60, 40, BLUE));
        final MatMainActivity main = openFromHub();
        final RecyclerView grid = (RecyclerView) main.findViewById(R.id.rv_mat);
        waitFor(() -> grid.getChildCount() == 2);
        // Which row holds the green mat depends on the list's order, so it is found by title.
        int greenAt = main.matList.get(0).getTitle().equals(green.getTitle()) ? 0 : 1;

        main.findViewById(R.id.iv_edit).performClick();
        // The edit button turns on select mode and shows the second bottom bar with the copy,
        // delete, save and share buttons.
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_bottom2).getVisibility());
        tap(grid, greenAt);
        // Only the tapped item shows its selection border.
        assertTrue(bordered(grid, greenAt));
        assertFalse(bordered(grid, 1 - greenAt));

        // Duplicate: a second row and file for the green mat.
        main.findViewById(R.id.iv_copy).performClick();
        List<Mat> mats = MatManager.getInstance().getMats();
        assertEquals(3, mats.size());
        waitFor(() -> grid.getChildCount() == 3);
        String copy = null;
        // The duplicate is the one row whose title matches neither saved mat.
        for (Mat mat : mats) {
            if (!mat.getTitle().equals(green.getTitle()) && !mat.getTitle().equals(blue.getTitle())) {
                copy = mat.getTitle();
            }
        }
        // The copy has its own file, built from the new title and the original's type, and (30,
        // 20) is the centre of the 60x40 image.
        Bitmap copied = MatFileUtil.fromInfo(new Info(copy, green.getType())).getBitmap();
        assertNear(GREEN, copied.getPixel(30, 20));

        // Delete the first green one: its file and row go, the grid shows the other two.
        tap(grid, main.matList.get(0).getTitle().equals(green.getTitle()) ? 0
                : main.matList.get(1).getTitle().equals(green.getTitle()) ? 1 : 2);
        main.findViewById(R.id.iv_del).performClick();
        assertEquals(2, MatManager.getInstance().getMats().size());
        // Deleting removes the file as well as the row.
        assertFalse(new File(MatFileUtil.getPath(green.getTitle(), green.getType())).exists());
        // Waits for layout to settle and for both thumbnails to load again before sampling them.
        waitFor(() -> !grid.isLayoutRequested() && grid.getChildCount() == 2
                && thumbnail(grid, 0).getDrawable() != null && thumbnail(grid, 1).getDrawable() != null);
        for (int i = 0; i < 2; i++) {
            // The child's adapter position, not its child index, picks the matching title from
            // matList.
            int position = grid.getChildAdapterPosition(grid.getChildAt(i));
            boolean isBlue = main.matList.get(position).getTitle().equals(blue.getTitle());
            assertNear(isBlue ? BLUE : GREEN, shownCentre(thumbnail(grid, i)));
            // No item keeps a border after the delete.
            assertFalse(bordered(grid, i));
        }

        // Save one to the gallery.
        tap(grid, 0);
        main.findViewById(R.id.iv_save).performClick();
        assertEquals("以保存至本地", ShadowToast.getTextOfLatestToast());
        // The shadow content resolver records every insert; the last one must be a PNG entry in
        // the external images table.
        List<ShadowContentResolver.InsertStatement> inserts = shadowOf(main.getContentResolver()).getInsertStatements();
        ShadowContentResolver.InsertStatement gallery = inserts.get(inserts.size() - 1);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, gallery.getUri());
        assertEquals("image/png", gallery.getContentValues().getAsString(MediaStore.Images.Media.MIME_TYPE));

        // Share one: the image is saved where the share screen reads its resultName.
        tap(grid, 1);
        String title = main.matList.get(1).getTitle();
        main.findViewById(R.id.iv_share).performClick();
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        // The share screen is given the name title + ".png", and the image must already be saved
        // under that name so it can be read back.
        assertEquals(title + ".png", share.getStringExtra("resultName"));
        Bitmap shared = ImageSaver.loadBitmap(main, title + ".png");
        assertNear(main.matList.get(1).getTitle().equals(blue.getTitle()) ? BLUE : GREEN, shared.getPixel(30, 20));
    }

    @Test
    public void aCutMatIsShownSavedToTheGalleryAndSharedTransparentWhereItWasCut() throws Exception {
        MatTypeActivity type = newMat(solid(200, 160, GREEN));
        Rect rect = cutCircle(type);
        // (rect.left + 10, rect.top + 8) is inside the part but outside its circle: for the 100x80
        // part, that point lies about 51 px from the part's centre, beyond a radius of 40.
        int width = type.imageProcessor.getBitmap().getWidth(), x = rect.left + 10, y = rect.top + 8;
        type.findViewById(R.id.v_done).performClick();
        MatMainActivity main = openFromHub();
        final RecyclerView grid = (RecyclerView) main.findViewById(R.id.rv_mat);
        waitFor(() -> grid.getChildCount() == 1 && thumbnail(grid, 0).getDrawable() != null);
        Bitmap thumb = shown(thumbnail(grid, 0));
        // The thumbnail is scaled from the image, so the cut point is scaled by the thumbnail's
        // width over the image's width before sampling.
        float scale = thumb.getWidth() * 1f / width;
        assertEquals(0, Color.alpha(thumb.getPixel((int) (x * scale), (int) (y * scale))));
        assertNear(GREEN, thumb.getPixel(thumb.getWidth() / 2, thumb.getHeight() / 2));

        ByteArrayOutputStream gallery = new ByteArrayOutputStream();
        // Registers a stream for the Uri the first image insert is expected to return, so the PNG
        // that the save writes to the gallery is captured in memory and can be decoded.
        shadowOf(main.getContentResolver()).registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), gallery);
        main.findViewById(R.id.iv_edit).performClick();
        tap(grid, 0);
        main.findViewById(R.id.iv_save).performClick();
        Bitmap saved = BitmapFactory.decodeByteArray(gallery.toByteArray(), 0, gallery.size());
        // The gallery copy keeps the transparency, which means it was written in a format with
        // alpha.
        assertEquals(0, Color.alpha(saved.getPixel(x, y)));

        // The tap toggles the same item again before share; the share result is then looked up by
        // the name the share Intent carries.
        tap(grid, 0);
        main.findViewById(R.id.iv_share).performClick();
        Bitmap shared = ImageSaver.loadBitmap(main, shadowOf(main).getNextStartedActivity().getStringExtra("resultName"));
        assertEquals(0, Color.alpha(shared.getPixel(x, y)));
        assertNear(GREEN, shared.getPixel(rect.centerX(), rect.centerY()));
    }

    @Test
    public void aSelectionScrolledOutOfSightIsCopiedAndShowsNoOverlayWhenBackInSight() throws Exception {
        // Eight mats are more than the grid shows at once, so scrolling to the last one moves the
        // first out of sight.
        for (int i = 0; i < 8; i++) {
            saveMat(solid(60, 40, GREEN));
        }
        MatMainActivity main = openFromHub();
        final RecyclerView grid = (RecyclerView) main.findViewById(R.id.rv_mat);
        waitFor(() -> grid.getChildCount() > 0);
        main.findViewById(R.id.iv_edit).performClick();
        tap(grid, 0);
        grid.scrollToPosition(7);
        // Waits until layout has settled and the first visible child is no longer position 0.
        waitFor(() -> !grid.isLayoutRequested() && grid.getChildAdapterPosition(grid.getChildAt(0)) > 0);
        tap(grid, grid.getChildCount() - 1);
        // One selection is out of sight when the second is made, yet both must count.
        assertEquals(2, main.selectedItems.size());

        main.findViewById(R.id.iv_copy).performClick();
        // Both selected mats are copied, giving 8 + 2 = 10 rows.
        assertEquals(10, MatManager.getInstance().getMats().size());
        grid.scrollToPosition(0);
        waitFor(() -> !grid.isLayoutRequested() && grid.getChildAdapterPosition(grid.getChildAt(0)) == 0);
        // Once back in sight, no item shows a border, including the first one, which was selected
        // while its view was recycled.
        for (int i = 0; i < grid.getChildCount(); i++) {
            assertFalse(bordered(grid, i));
        }
    }

    @Test
    public void theShapeCutMergesTheCircleOfThePartBackIntoTheMat() throws Exception {
        MatTypeActivity type = newMat(solid(200, 160, GREEN));
        Rect rect = cutCircle(type);
        // The middle half of a 200x160 image is 100x80; the tolerance of 4 allows for the crop
        // window's rounding of the drag to image pixels.
        assertEquals(100, rect.width(), 4);
        assertEquals(80, rect.height(), 4);
        Bitmap merged = shown(type.targetView);
        assertNear(GREEN, merged.getPixel(rect.centerX(), rect.centerY()));
        // Both corners of the part just inside it are cut, while the centre of the part and points
        // outside it stay green.
        assertEquals(0, Color.alpha(merged.getPixel(rect.left + 3, rect.top + 3)));
        assertEquals(0, Color.alpha(merged.getPixel(rect.right - 4, rect.bottom - 4)));
        assertNear(GREEN, merged.getPixel(rect.left - 5, rect.top - 5));
        // A pixel near the bottom-left corner of the whole image, far from the part, keeps its
        // colour.
        assertNear(GREEN, merged.getPixel(5, merged.getHeight() - 5));

        // Saved, the mat keeps the cut.
        type.findViewById(R.id.v_done).performClick();
        Info saved = type.imageProcessor.getInfo();
        // The saved file is read back through the Info the type screen holds and must carry the
        // same transparency.
        Bitmap file = MatFileUtil.fromInfo(saved).getBitmap();
        assertEquals(0, Color.alpha(file.getPixel(rect.left + 3, rect.top + 3)));
        assertNear(GREEN, file.getPixel(rect.centerX(), rect.centerY()));
    }

    @Test
    public void outlineMattingLabelsTheStrokesAndDoneReturnsTheCutOut() throws Exception {
        MatTypeActivity type = newMat(halves());
        ShadowActivity.IntentForResult outlineRequest = openMethod(type, R.id.tv_outline);
        assertEquals(MatOutlineActivity.class.getName(), outlineRequest.intent.getComponent().getClassName());
        final MatOutlineActivity outline = Robolectric.buildActivity(MatOutlineActivity.class, outlineRequest.intent).setup().get();
        waitFor(() -> outline.borderView != null && outline.borderView.getChildCount() > 0
                && ((ViewGroup) outline.borderView.getChildAt(0)).getChildAt(0).getWidth() > 0);
        final BorderView border = outline.borderView;

        // Labelling before any stroke shows Toast_7, and with only a background stroke Toast_9, so
        // both kinds of stroke are required.
        outline.findViewById(R.id.iv_label).performClick();
        assertEquals(outline.getString(R.string.Toast_7), ShadowToast.getTextOfLatestToast());
        outline.findViewById(R.id.rb_background).performClick();
        stroke(border, false);
        outline.findViewById(R.id.iv_label).performClick();
        assertEquals(outline.getString(R.string.Toast_9), ShadowToast.getTextOfLatestToast());
        outline.findViewById(R.id.rb_target).performClick();
        stroke(border, true);
        // The eraser stroke goes over the target stroke and undo removes it, so the target stroke
        // on the left half is back in place when labelling runs.
        outline.findViewById(R.id.rb_eraser).performClick();
        stroke(border, true);
        outline.findViewById(R.id.tv_undo).performClick();
        outline.findViewById(R.id.iv_label).performClick();
        // Labelling runs in the background; it is done when resultBitmap is set and the overlay
        // has a drawable.
        waitFor(() -> outline.resultBitmap != null && overlay(border).getDrawable() != null);
        Bitmap shownOverlay = shown(overlay(border));
        // The overlay must mark the two halves differently, the left as target and the right as
        // background.
        assertTrue(shownOverlay.getPixel(shownOverlay.getWidth() / 4, shownOverlay.getHeight() / 2)
                != shownOverlay.getPixel(shownOverlay.getWidth() * 3 / 4, shownOverlay.getHeight() / 2));

        outline.findViewById(R.id.iv_done).performClick();
        assertTrue(outline.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(outline).getResultCode());
        Intent cut = shadowOf(outline).getResultIntent();
        shadowOf(type).receiveResult(outlineRequest.intent, Activity.RESULT_OK, cut);
        Bitmap merged = shown(type.targetView);
        int w = merged.getWidth(), h = merged.getHeight();
        // After merging, the left half keeps its green and the right half, labelled background, is
        // fully transparent.
        assertNear(GREEN, merged.getPixel(w / 4, h / 2));
        assertEquals(0, Color.alpha(merged.getPixel(w * 3 / 4, h / 2)));

        // Every stroke undone drops the matting: Done then returns nothing.
        final MatOutlineActivity again = Robolectric.buildActivity(MatOutlineActivity.class, outlineRequest.intent).setup().get();
        waitFor(() -> again.borderView != null && again.borderView.getChildCount() > 0
                && ((ViewGroup) again.borderView.getChildAt(0)).getChildAt(0).getWidth() > 0);
        stroke(again.borderView, false);
        again.findViewById(R.id.rb_target).performClick();
        stroke(again.borderView, true);
        again.findViewById(R.id.iv_label).performClick();
        waitFor(() -> overlay(again.borderView).getDrawable() != null);
        again.findViewById(R.id.tv_undo).performClick();
        again.findViewById(R.id.tv_undo).performClick();
        // Two undos remove both strokes, which hides the overlay by setting its alpha to 0.
        assertEquals(0f, overlay(again.borderView).getAlpha(), 0f);
        again.findViewById(R.id.iv_done).performClick();
        assertTrue(again.isFinishing());
        // With no matting left, Done cancels instead of returning a result.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(again).getResultCode());
    }

    @Test
    public void theMagicBrushPaintsAndErasesTheMaskAndDoneRefusesAnEmptyOne() throws Exception {
        MatTypeActivity type = newMat(solid(200, 160, GREEN));
        ShadowActivity.IntentForResult maskRequest = openMethod(type, R.id.tv_mask);
        assertEquals(MatMaskActivity.class.getName(), maskRequest.intent.getComponent().getClassName());
        final MatMaskActivity mask = Robolectric.buildActivity(MatMaskActivity.class, maskRequest.intent).setup().get();
        final MagicBrushView brush = (MagicBrushView) mask.findViewById(R.id.magic_brush_view);
        waitFor(() -> brush.getAlphaBitmap() != null && brush.getChildAt(1).getWidth() > 0);

        // Done with an empty mask shows this toast text and keeps the screen open.
        mask.findViewById(R.id.iv_done).performClick();
        assertEquals("要先把头部涂出来哦~", ShadowToast.getTextOfLatestToast());
        assertFalse(mask.isFinishing());

        // The canvas shows the 200x160 image fitted to the view's width.
        final float scale = brush.getWidth() / 200f, top = brush.getHeight() / 2f - 80 * scale;
        drag(brush, 50 * scale, top + 80 * scale, 50 * scale, top + 80 * scale);
        drag(brush, 150 * scale, top + 80 * scale, 150 * scale, top + 80 * scale);
        // The mask's red channel is 255 where painted and 0 elsewhere, and the brush paints in the
        // background, so the result is awaited.
        waitFor(() -> Color.red(brush.getAlphaBitmap().getPixel(150, 80)) == 255);
        mask.findViewById(R.id.rb_eraser).performClick();
        drag(brush, 150 * scale, top + 80 * scale, 150 * scale, top + 80 * scale);
        waitFor(() -> Color.red(brush.getAlphaBitmap().getPixel(150, 80)) == 0);
        assertEquals(255, Color.red(brush.getAlphaBitmap().getPixel(50, 80)));
        // The eraser clears only where it touched: (50, 80) stays painted and (100, 10), never
        // touched, stays 0.
        assertEquals(0, Color.red(brush.getAlphaBitmap().getPixel(100, 10)));

        // Preview shows the cut-out itself instead of the red cover.
        mask.findViewById(R.id.cb_preview).performClick();
        // Preview switches the brush view to the Eraser show type and a second click returns it to
        // Cover.
        assertEquals(MagicBrushScreenView.ShowType.Eraser, brush.getShowType());
        mask.findViewById(R.id.cb_preview).performClick();
        assertEquals(MagicBrushScreenView.ShowType.Cover, brush.getShowType());
        // Zoom: two fingers spread the canvas.
        mask.findViewById(R.id.rb_scale).performClick();
        pinchOut(brush);
        // Spreading two fingers fourfold in scale mode must zoom the canvas child by more than
        // 1.5.
        assertTrue(brush.getChildAt(0).getScaleX() > 1.5f);

        mask.findViewById(R.id.iv_done).performClick();
        assertTrue(mask.isFinishing());
        shadowOf(type).receiveResult(maskRequest.intent, Activity.RESULT_OK, shadowOf(mask).getResultIntent());
        Bitmap merged = shown(type.targetView);
        // The merged image keeps the painted left quarter and is transparent at the erased right
        // point and at the unpainted top.
        assertNear(GREEN, merged.getPixel(merged.getWidth() / 4, merged.getHeight() / 2));
        assertEquals(0, Color.alpha(merged.getPixel(merged.getWidth() * 3 / 4, merged.getHeight() / 2)));
        assertEquals(0, Color.alpha(merged.getPixel(merged.getWidth() / 2, 5)));
    }

    @Test
    public void aQuickMagicBrushSwipePaintsFromWhereItStartsToWhereItEnds() throws Exception {
        MatTypeActivity type = newMat(solid(200, 160, GREEN));
        final MatMaskActivity mask = Robolectric.buildActivity(MatMaskActivity.class, openMethod(type, R.id.tv_mask).intent).setup().get();
        final MagicBrushView brush = (MagicBrushView) mask.findViewById(R.id.magic_brush_view);
        waitFor(() -> brush.getAlphaBitmap() != null && brush.getChildAt(1).getWidth() > 0);
        // One move from x 20 to x 180 of the image, fitted to the view's width.
        float scale = brush.getWidth() / 200f, y = brush.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        brush.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20 * scale, y, 0));
        // A single move jumps from image x 20 to x 180, with no points in between.
        brush.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 180 * scale, y, 0));
        // The brush paints on its own thread, and lifting the finger merges what it has painted.
        waitFor(() -> {
            // Before the finger lifts, the shared MagicBrush matte must already be painted at x
            // 150, part of the way along the jump, so the brush fills the path between the two
            // points and not just its ends.
            Bitmap matte = MagicBrush.getInstance().getMatteAlpha();
            return Color.red(matte.getPixel(matte.getWidth() * 150 / 200, matte.getHeight() / 2)) != 0;
        });
        brush.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 180 * scale, y, 0));
        // Lifting the finger merges the matte into the view's mask, so image point (150, 80) is
        // painted too.
        waitFor(() -> Color.red(brush.getAlphaBitmap().getPixel(150, 80)) == 255);
    }

    @Test
    public void strokeMattingOnTheEditorsImageWritesItsMaskChannelThatTheEditorShows() throws Exception {
        LayerActivity layer = openEditor(halves());
        ImageView background = (ImageView) layer.findViewById(R.id.bgImageView);

        // The editor opens the matting screen on its background, as its openMat does.
        layer.launchActivityWithInfoForResult(MatActivity.class, (Info) layer.getIntent().getParcelableExtra("info"), 400);
        ShadowActivity.IntentForResult matRequest = shadowOf(layer).getNextStartedActivityForResult();
        final MatActivity mat = Robolectric.buildActivity(MatActivity.class, matRequest.intent).setup().get();
        waitFor(() -> mat.borderView.getChildCount() > 0
                && ((ViewGroup) mat.borderView.getChildAt(0)).getChildAt(0).getWidth() > 0);

        mat.findViewById(R.id.execute).performClick();
        // Execute before any stroke shows Toast_7, and preview before any result shows Toast_10.
        assertEquals(mat.getString(R.string.Toast_7), ShadowToast.getTextOfLatestToast());
        mat.findViewById(R.id.preview).performClick();
        assertEquals(mat.getString(R.string.Toast_10), ShadowToast.getTextOfLatestToast());
        // Slow strokes, of 3 px steps, mark the background and the foreground.
        stroke(mat.borderView, false, 15);
        mat.findViewById(R.id.foreground).performClick();
        stroke(mat.borderView, true, 15);
        mat.findViewById(R.id.eraser).performClick();
        // The eraser stroke uses the default reach and is removed by the undo that follows,
        // leaving the background and foreground strokes for execute.
        stroke(mat.borderView, true);
        mat.findViewById(R.id.undo).performClick();
        mat.findViewById(R.id.execute).performClick();
        // Execute shows a progress dialog while it works; the result is ready when the dialog is
        // gone and the overlay has a drawable.
        waitFor(() -> !mat.progressDialog.isShowing() && overlay(mat.borderView).getDrawable() != null);

        // The mosaic preview, and a tap on it goes back to the strokes.
        mat.findViewById(R.id.preview).performClick();
        assertEquals(View.VISIBLE, mat.previewView.getVisibility());
        assertEquals(View.INVISIBLE, mat.borderView.getVisibility());
        Bitmap preview = shown(mat.previewView);
        assertNear(GREEN, preview.getPixel(preview.getWidth() / 4, preview.getHeight() / 2));
        // In the preview the left half keeps its green, while the right half's blue channel must
        // differ from BLUE's 0xC0 (192) by more than 40, so the background is not shown as it was.
        assertTrue(Math.abs(Color.blue(preview.getPixel(preview.getWidth() * 3 / 4, preview.getHeight() / 2)) - Color.blue(BLUE)) > 40);
        drag(mat.previewView, 100, 100, 100, 100);
        // The switch back to the strokes is delayed, so the looper is advanced 300 ms before
        // checking visibility.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(View.VISIBLE, mat.borderView.getVisibility());
        assertEquals(View.INVISIBLE, mat.previewView.getVisibility());

        mat.findViewById(R.id.done).performClick();
        assertTrue(mat.isFinishing());
        Intent result = shadowOf(mat).getResultIntent();
        // The result's Info carries mask channel 1, whose red is about 255 over the foreground
        // half and about 0 over the background half, within 8.
        Bitmap channel = new TJBitmap((Info) result.getParcelableExtra("info")).getMaskChannel(1);
        assertEquals(255, Color.red(channel.getPixel(50, 80)), 8);
        assertEquals(0, Color.red(channel.getPixel(150, 80)), 8);

        shadowOf(layer).receiveResult(matRequest.intent, Activity.RESULT_OK, result);
        Bitmap shown = shown(background);
        assertNear(GREEN, shown.getPixel(50, 80));
        // With the result, the editor's background shows the left half green and the right half
        // transparent.
        assertEquals(0, Color.alpha(shown.getPixel(150, 80)), 8);
    }

    @Test
    public void theEditorsMatButtonImportsAnOutlineMattingAndReopensTheSavedPair() throws Exception {
        LayerActivity layer = openEditor(halves());
        // The editor's mat button starts the brush screen that can also import an outline matting.
        layer.findViewById(R.id.matBtn).performClick();
        ShadowActivity.IntentForResult maskRequest = shadowOf(layer).getNextStartedActivityForResult();
        final MatMaskWithOutlineActivity mask = Robolectric.buildActivity(MatMaskWithOutlineActivity.class, maskRequest.intent).setup().get();
        waitFor(() -> mask.brushView.getAlphaBitmap() != null && mask.brushView.getChildAt(1).getWidth() > 0);
        mask.findViewById(R.id.iv_done).performClick();
        assertEquals("要先把头部涂出来哦~", ShadowToast.getTextOfLatestToast());

        // The outline screen's matting becomes the brush's mask.
        mask.findViewById(R.id.tv_mat).performClick();
        ShadowActivity.IntentForResult outlineRequest = shadowOf(mask).getNextStartedActivityForResult();
        final MatOutlineActivity outline = Robolectric.buildActivity(MatOutlineActivity.class, outlineRequest.intent).setup().get();
        waitFor(() -> outline.borderView != null && outline.borderView.getChildCount() > 0
                && ((ViewGroup) outline.borderView.getChildAt(0)).getChildAt(0).getWidth() > 0);
        stroke(outline.borderView, false);
        outline.findViewById(R.id.rb_target).performClick();
        stroke(outline.borderView, true);
        outline.findViewById(R.id.iv_label).performClick();
        waitFor(() -> outline.resultBitmap != null && overlay(outline.borderView).getDrawable() != null);
        outline.findViewById(R.id.iv_done).performClick();
        shadowOf(mask).receiveResult(outlineRequest.intent, Activity.RESULT_OK, shadowOf(outline).getResultIntent());
        // The imported mask is red 255 over the left half marked as target and 0 over the
        // background half.
        assertEquals(255, Color.red(mask.brushView.getAlphaBitmap().getPixel(50, 80)));
        assertEquals(0, Color.red(mask.brushView.getAlphaBitmap().getPixel(150, 80)));

        // Done saves the pair under a title, and the editor shows the cut-out.
        mask.findViewById(R.id.iv_done).performClick();
        Intent result = shadowOf(mask).getResultIntent();
        // Done marks the result as matted and names the title under which both files are saved.
        assertTrue(result.getBooleanExtra("matted", false));
        String title = result.getStringExtra("title");
        // The image and its mask are saved as a pair of PNG files, "rgba" and "mask" each followed
        // by the title.
        assertTrue(ImageSaver.isFileExists(mask, "rgba" + title + ".png"));
        assertTrue(ImageSaver.isFileExists(mask, "mask" + title + ".png"));
        shadowOf(layer).receiveResult(maskRequest.intent, Activity.RESULT_OK, result);
        Bitmap shown = shown((ImageView) layer.findViewById(R.id.bgImageView));
        assertNear(GREEN, shown.getPixel(50, 80));
        assertEquals(0, Color.alpha(shown.getPixel(150, 80)));

        // Opened again, the screen starts from that saved mask.
        layer.findViewById(R.id.matBtn).performClick();
        Intent again = shadowOf(layer).getNextStartedActivityForResult().intent;
        // When opened again, the editor passes the saved title, and the brush screen starts from
        // that title's saved mask.
        assertEquals(title, again.getStringExtra("title"));
        final MatMaskWithOutlineActivity reopened = Robolectric.buildActivity(MatMaskWithOutlineActivity.class, again).setup().get();
        waitFor(() -> reopened.brushView.getAlphaBitmap() != null && reopened.brushView.getChildAt(1).getWidth() > 0);
        assertEquals(255, Color.red(reopened.brushView.getAlphaBitmap().getPixel(50, 80)));
        assertEquals(0, Color.red(reopened.brushView.getAlphaBitmap().getPixel(150, 80)));
    }
}
