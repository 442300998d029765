/*
 * Exercises the blend feature from the hub through BoxBlendActivity, MaskActivity and MatActivity,
 * and starts BlendActivity and NewMaskActivity directly. Pixels are checked, not just which screen
 * opens. Shared helpers open the blend screen, answer album picks with solid PNGs written to the
 * cache dir, and build multi-touch events. They also call settle after each step so posted work,
 * timers and worker threads finish before anything is read. Expected colours come from
 * ImageBlender.getHQBlend on 4x4 solid bitmaps, and the popup's mode items map to its codes 0 to
 * 16 in order.
 */
package com.garvenor.tool;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garvenor.imageprocessingkit.oldkits.ImageBlender;
import com.garvenor.community.main.Ui.ShareActivity;
import com.garvenor.tool.module.blend.activity.BlendActivity;
import com.garvenor.tool.module.blend.activity.BoxBlendActivity;
import com.garvenor.tool.module.blend.view.BlendView;
import com.garvenor.tool.module.mask.activity.MaskActivity;
import com.garvenor.tool.module.mask.activity.NewMaskActivity;
import com.garvenor.tool.module.mask.view.MagicMatteView;
import com.garvenor.tool.module.mat.activity.MatActivity;
import com.welrodor.xcommon.tjbitmap.Info;
import com.welrodor.xcommon.tjbitmap.TJBitmap;
import com.welrodor.xcommon.utils.ImageSaver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BlendScreensTest {
    /**
     * Two clearly different solid colours, so most blend modes give different results; the mode
     * test needs more than 10 distinct outputs.
     */
    private static final int BACK = 0xFF3060C0;
    private static final int FORE = 0xFFE0A020;

    /** The hub's blend button opens the blend screen, shown with its default images. */
    static BoxBlendActivity openBlend() {
        // Checks that the hub's button targets BoxBlendActivity, then builds that activity from
        // the same intent so any extras are kept.
        ToolMainActivity hub = Robolectric.buildActivity(ToolMainActivity.class).setup().get();
        hub.findViewById(R.id.tv_blend).performClick();
        Intent intent = shadowOf(hub).getNextStartedActivity();
        assertEquals(BoxBlendActivity.class.getName(), intent.getComponent().getClassName());
        BoxBlendActivity blend = Robolectric.buildActivity(BoxBlendActivity.class, intent).setup().get();
        // settle before returning so the default images are loaded and rendered.
        settle();
        return blend;
    }

    /** Lets the posted steps, the render timer and its thread run. */
    static void settle() {
        // 15 rounds each advance the main looper 100 ms and sleep 20 ms of real time, about 1.5 s
        // of looper time in all, so threads can post results. The final idle runs whatever those
        // posts queued.
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            SystemClock.sleep(0);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view, which opens the album, and answers the pick with a solid image. */
    static void pick(Activity activity, int viewId, int colour, int w, int h) throws Exception {
        Bitmap image = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        image.eraseColor(colour);
        // The colour in the file name keeps picks of different colours from overwriting each other
        // in the cache dir.
        File file = new File(activity.getCacheDir(), "pick" + Integer.toHexString(colour) + ".png");
        FileOutputStream out = new FileOutputStream(file);
        image.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        activity.findViewById(viewId).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The screen must ask for a pick with ACTION_PICK and request code 0xffff; the answer
        // carries a file URI, as a gallery would return.
        assertEquals(0xffff, pick.requestCode);
        // receiveResult calls the activity's onActivityResult; settle then lets decoding and
        // re-rendering finish.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        settle();
    }

    static BlendView blendView(Activity activity) {
        // The blend view is the first child of workView; after a swap the test fetches it again
        // rather than keeping an old reference.
        return (BlendView) ((ViewGroup) activity.findViewById(R.id.workView)).getChildAt(0);
    }

    static int centreOfShown(BlendView view) {
        // The foreground view's bitmap is the blended front shown over the back, so its centre
        // pixel reflects the current mode.
        Bitmap shown = ((BitmapDrawable) view.getForegroundView().getDrawable()).getBitmap();
        return shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
    }

    private static MotionEvent touch(int action, float... xy) {
        // Coordinates come as x,y pairs; pointer ids run 0..n−1 in pair order, so the second pair
        // is pointer 1. Callers shift that index into POINTER_DOWN and POINTER_UP actions.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        // Every event gets the current uptime as both down and event time.
        return MotionEvent.obtain(now, now, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void blendTwoPickedPhotosInEachModeMovedScaledRotatedFadedAndSwapped() throws Exception {
        BoxBlendActivity blend = openBlend();
        pick(blend, R.id.backImageView, BACK, 60, 40);
        pick(blend, R.id.foreImageView, FORE, 30, 30);
        BlendView view = blendView(blend);
        assertEquals(BACK, view.getBase().getPixel(1, 1));
        assertEquals(FORE, view.getBlend().getPixel(1, 1));

        // Drag, then pinch apart while turning: the front image moves, grows and rotates.
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 110, 105));
        // Worked trace: the drag moves the first finger from (100,100) to (110,105), a translation
        // of (10,5). The second finger goes from (10,105) to (10,5), so the vector between fingers
        // changes from (−100,0) to (−100,−100). That is a length ratio of √2 and a 45° turn.
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 110, 105, 10, 105));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 110, 105, 10, 5));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 110, 105, 10, 5));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 110, 105));
        settle();
        assertEquals(10, view.getAbsoluteTranslate().x);
        assertEquals(5, view.getAbsoluteTranslate().y);
        assertEquals(Math.sqrt(2), view.getAbsoluteScale(), 1e-3);
        assertEquals(45, view.getAbsoluteDegree(), 1e-3);

        // Each of the 17 modes: its label goes on the mode button and the front shows the kit's blend.
        int[] items = {R.id.blend_normal, R.id.blend_darken, R.id.blend_lighten, R.id.blend_mltiply,
                R.id.blend_colorBurn, R.id.blend_linerBurn, R.id.blend_screen, R.id.blend_colorDodge,
                R.id.blend_linearDodge, R.id.blend_overlay, R.id.blend_softLight, R.id.blend_hardLight,
                R.id.blend_vivdLight, R.id.blend_linearLight, R.id.bledn_pinLight, R.id.blend_difference,
                R.id.blend_exclusion};
        // The index into items equals the getHQBlend mode code, from normal at 0 to exclusion at
        // 16. With solid inputs the kit's pixel (1,1) must equal the shown centre exactly.
        Bitmap back = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        back.eraseColor(BACK);
        Bitmap fore = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        fore.eraseColor(FORE);
        java.util.Set<Integer> shown = new java.util.HashSet<Integer>();
        TextView typeBtn = (TextView) blend.findViewById(R.id.typeBtn);
        for (int mode = 0; mode < items.length; mode++) {
            typeBtn.performClick();
            // Each typeBtn click shows a new popup; picking an item must dismiss it and copy the
            // item's label onto the button.
            PopupWindow popup = shadowOf(blend.getApplication()).getLatestPopupWindow();
            assertTrue(popup.isShowing());
            TextView item = (TextView) popup.getContentView().findViewById(items[mode]);
            item.performClick();
            assertTrue(!popup.isShowing());
            assertEquals(item.getText(), typeBtn.getText());
            int expected = new ImageBlender().getHQBlend(back, fore, mode).getPixel(1, 1);
            assertEquals("mode " + mode, expected, centreOfShown(view));
            shown.add(centreOfShown(view));
        }
        // More than 10 distinct centres across 17 modes shows the modes really differ rather than
        // sharing one output.
        assertTrue(shown.size() > 10);

        // Transparency: the slider's 30 leaves the front at 30 % opacity.
        ((SeekBar) blend.findViewById(R.id.seek_bar)).setProgress(30);
        // Slider progress 30 gives transparency 70 (100−30) and a foreground alpha of 0.3.
        assertEquals(70, view.getTransparencyValue(), 0);
        assertEquals(0.3f, view.getForegroundView().getAlpha(), 1e-4);

        // Swap: the front becomes the back and the other way round.
        blend.findViewById(R.id.exchangeBtn).performClick();
        settle();
        // The view is fetched again after the swap before reading base and blend.
        view = blendView(blend);
        assertEquals(FORE, view.getBase().getPixel(1, 1));
        assertEquals(BACK, view.getBlend().getPixel(1, 1));
        // The back thumbnail must now show the former front colour.
        assertEquals(FORE, ((BitmapDrawable) ((ImageView) blend.findViewById(R.id.backImageView)).getDrawable()).getBitmap().getPixel(1, 1));
        assertNotEquals(0, centreOfShown(view));
    }

    /** Picks a back and a front of the same size, sets the slider, then taps the mask button. */
    static ShadowActivity.IntentForResult openMask(BoxBlendActivity blend, int progress) throws Exception {
        // Back and front are picked at the same size, 40x40.
        pick(blend, R.id.backImageView, BACK, 40, 40);
        pick(blend, R.id.foreImageView, FORE, 40, 40);
        ((SeekBar) blend.findViewById(R.id.seek_bar)).setProgress(progress);
        blend.findViewById(R.id.maskBtn).performClick();
        // The returned request is checked by callers: MaskActivity, code 300, with transparency
        // 100−progress and scale 1.
        return shadowOf(blend).getNextStartedActivityForResult();
    }

    static MagicMatteView matteView(Activity mask) {
        return (MagicMatteView) ((ViewGroup) mask.findViewById(R.id.workLayout)).getChildAt(0);
    }

    /** A short drag across the middle of the matte view, then time for the brush to finish. */
    static void stroke(MagicMatteView view, float dy) {
        // The stroke runs from the view's centre, shifted down by dy, to 10 px right of it.
        // Different dy values keep successive strokes on separate rows.
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f + dy;
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, x, y));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, x + 10, y));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, x + 10, y));
        settle();
    }

    /** The matte's alpha at the middle of the 540 px front image, and at its corner. */
    static int[] middleAndCorner(MagicMatteView view) {
        Bitmap alpha = view.getMatteAlphaImage();
        // The front reaches the matte scaled to 540 px wide, so (275,270) lies near its middle and
        // (20,20) near its corner. The low byte holds the grey level.
        return new int[]{alpha.getPixel(275, 270) & 0xFF, alpha.getPixel(20, 20) & 0xFF};
    }

    @Test
    public void maskErasesRestoresUndoesInvertsAndTheBlendShowsTheFrontThroughIt() throws Exception {
        BoxBlendActivity blend = openBlend();
        blend.findViewById(R.id.typeBtn).performClick();
        // Multiply is chosen before opening the mask so the matte screen must show that mode (code
        // 3), not the default.
        shadowOf(blend.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.blend_mltiply).performClick();
        ShadowActivity.IntentForResult open = openMask(blend, 60);
        assertEquals(MaskActivity.class.getName(), open.intent.getComponent().getClassName());
        assertEquals(300, open.requestCode);
        assertEquals(40f, open.intent.getFloatExtra("transparency", 0), 0);
        assertEquals(1f, open.intent.getFloatExtra("scale", 0), 0);

        MaskActivity mask = Robolectric.buildActivity(MaskActivity.class, open.intent).setup().get();
        settle();
        MagicMatteView matte = matteView(mask);
        assertArrayEquals(new int[]{255, 255}, middleAndCorner(matte));
        // The matte shows the blend of the chosen mode (multiply), as the blend screen does.
        Bitmap back = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        back.eraseColor(BACK);
        Bitmap fore = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        fore.eraseColor(FORE);
        int multiply = new ImageBlender().getHQBlend(back, fore, 3).getPixel(1, 1);
        // The shown blend is the second child of the first child of the matte's zoom container.
        ImageView shown = (ImageView) ((ViewGroup) ((ViewGroup) matte.getChildAt(0)).getChildAt(0)).getChildAt(1);
        int middle = ((BitmapDrawable) shown.getDrawable()).getBitmap().getPixel(275, 270);
        for (int shift = 0; shift < 32; shift += 8) {
            // Each of the four channels, alpha included, may differ from the kit's value by 1.
            assertEquals(multiply >> shift & 0xFF, middle >> shift & 0xFF, 1);
        }
        mask.findViewById(R.id.eraseBtn).performClick();
        stroke(matte, 0);
        // Erasing at the centre drops the middle to 0 and leaves the corner kept; the paint stroke
        // after it restores the middle.
        assertArrayEquals(new int[]{0, 255}, middleAndCorner(matte));
        mask.findViewById(R.id.paintBtn).performClick();
        stroke(matte, 0);
        assertArrayEquals(new int[]{255, 255}, middleAndCorner(matte));

        // Four more strokes; five undos go back to the first erase, a sixth has nothing left.
        mask.findViewById(R.id.eraseBtn).performClick();
        // Edits so far: erase, paint, then four erases, six in all. Five undos step back to the
        // state after the first erase, where the middle is 0. A sixth finds the five-step history
        // used up and shows the undo-limit toast.
        for (int i = 1; i <= 4; i++) {
            stroke(matte, 30 * i);
        }
        for (int i = 0; i < 5; i++) {
            mask.findViewById(R.id.undoBtn).performClick();
        }
        // No toast yet means all five undos were accepted.
        assertEquals(null, ShadowToast.getLatestToast());
        assertArrayEquals(new int[]{0, 255}, middleAndCorner(matte));
        mask.findViewById(R.id.undoBtn).performClick();
        assertEquals("只能撤销五步！", ShadowToast.getTextOfLatestToast());

        // The background behind the matte cycles white, black, then the back image again.
        ImageView icon = (ImageView) mask.findViewById(R.id.preBtnIcon);
        int[] icons = {R.drawable.mask_btn_white, R.drawable.mask_btn_black, R.drawable.mask_btn_none};
        // Each preBtn click moves the background to the next state: white, black, then none, with
        // the matching icon.
        for (int id : icons) {
            mask.findViewById(R.id.preBtn).performClick();
            assertEquals(id, shadowOf(icon.getDrawable()).getCreatedFromResId());
        }

        // Pinching zooms the picture in.
        View zoom = matte.getChildAt(0);
        matte.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 150));
        matte.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 150, 200, 150));
        matte.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 100, 150, 250, 150));
        matte.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 100, 150));
        // The fingers start 100 px apart and end 150 px apart, so the zoom container scales by
        // 150/100=1.5.
        assertEquals(1.5f, zoom.getScaleX(), 1e-3);

        // Invert, then done: the blend's front shows only where the inverted matte keeps it.
        mask.findViewById(R.id.revertBtn).performClick();
        settle();
        // Invert swaps kept and removed areas: the middle becomes 255 and the corner 0.
        assertArrayEquals(new int[]{255, 0}, middleAndCorner(matteView(mask)));
        mask.findViewById(R.id.done).performClick();
        settle();
        assertTrue(mask.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(mask).getResultCode());
        // The mask's result intent is handed to the blend screen by hand, since the two activities
        // were built separately.
        shadowOf(blend).receiveResult(open.intent, Activity.RESULT_OK, shadowOf(mask).getResultIntent());
        settle();
        Bitmap front = blendView(blend).getBlend();
        // The blend's front now carries the inverted matte as alpha: opaque in the middle, nearly
        // clear at the corner.
        assertTrue(Color.alpha(front.getPixel(275, 270)) > 240);
        assertTrue(Color.alpha(front.getPixel(20, 20)) < 15);
    }

    @Test
    public void aQuickEraseSwipeErasesFromWhereItStartsToWhereItEnds() throws Exception {
        MaskActivity mask = Robolectric.buildActivity(MaskActivity.class, openMask(openBlend(), 60).intent).setup().get();
        settle();
        MagicMatteView matte = matteView(mask);
        mask.findViewById(R.id.eraseBtn).performClick();
        float x = matte.getWidth() / 2f, y = matte.getHeight() / 2f;
        // One MOVE event spans 110 px, from x−100 to x+10. The middle is erased even though no
        // event lands there, so the brush covers the whole segment between points.
        matte.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, x - 100, y));
        matte.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, x + 10, y));
        matte.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, x + 10, y));
        settle();
        assertArrayEquals(new int[]{0, 255}, middleAndCorner(matte));
    }

    @Test
    public void mergeMakesTheBlendedResultTheNewBackImage() throws Exception {
        BoxBlendActivity blend = openBlend();
        pick(blend, R.id.backImageView, BACK, 60, 40);
        pick(blend, R.id.foreImageView, FORE, 30, 30);
        blend.findViewById(R.id.mergeBtn).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // Merging waits for the confirmation dialog's positive button.
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();

        // The front, overlaid at 80 % opacity (transparency 20), is baked into the back.
        Bitmap back = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        back.eraseColor(BACK);
        Bitmap fore = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        fore.eraseColor(FORE);
        // Mode 9 is overlay. The shown result is the linear mix back + (overlay−back)×0.8 per
        // colour channel, within 2, because the front is drawn at 80 % opacity.
        int overlay = new ImageBlender().getHQBlend(back, fore, 9).getPixel(1, 1);
        ImageView merged = (ImageView) blend.findViewById(R.id.mergeImageView);
        assertEquals(View.VISIBLE, merged.getVisibility());
        Bitmap result = ((BitmapDrawable) merged.getDrawable()).getBitmap();
        int centre = result.getPixel(result.getWidth() / 2, result.getHeight() / 2);
        for (int shift = 0; shift < 24; shift += 8) {
            int b = BACK >> shift & 0xFF, o = overlay >> shift & 0xFF;
            assertEquals(b + (o - b) * 0.8, centre >> shift & 0xFF, 2);
        }
        // The merged result becomes the back thumbnail's bitmap.
        assertEquals(result, ((BitmapDrawable) ((ImageView) blend.findViewById(R.id.backImageView)).getDrawable()).getBitmap());
        // The rebuilt front keeps the 80 % opacity the result was made with.
        assertEquals(0.8f, blendView(blend).getForegroundView().getAlpha(), 1e-4);

        // A new front image is blended over the merged back.
        pick(blend, R.id.foreImageView, BACK, 30, 30);
        // Picking a new front hides the merged preview and blends over the merged result as the
        // base.
        assertEquals(View.GONE, merged.getVisibility());
        assertEquals(result, blendView(blend).getBase());
    }

    @Test
    public void saveWritesTheBlendedImageAndTheShareScreenGetsItsName() throws Exception {
        BoxBlendActivity blend = openBlend();
        pick(blend, R.id.backImageView, BACK, 60, 40);
        pick(blend, R.id.foreImageView, FORE, 30, 30);
        // Share saves the result first and then starts ShareActivity with "from" 0, "to" 1 and the
        // saved file's name.
        blend.findViewById(R.id.shareBtn).performClick();

        Intent share = shadowOf(blend).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(0, share.getIntExtra("from", -1));
        assertEquals(1, share.getIntExtra("to", -1));
        String name = share.getStringExtra("resultName");
        assertTrue(name.endsWith(".png"));
        // The name is appended straight to getSaveDir's string, so that string must end with a
        // path separator for the decode to find the file.
        Bitmap saved = BitmapFactory.decodeFile(ImageSaver.getSaveDir(blend) + name);
        Bitmap expected = blendView(blend).getResultImage();
        assertEquals(expected.getWidth(), saved.getWidth());
        // The 60x40 back scaled to 540 px wide is 360 tall, so (270,180) is the centre, where the
        // front is blended in; a value other than BACK proves it.
        assertEquals(expected.getPixel(270, 180), saved.getPixel(270, 180));
        assertNotEquals(BACK, saved.getPixel(270, 180));
    }

    @Test
    public void maskOpensTheMatScreenAndTakesItsResultBack() throws Exception {
        Intent open = openMask(openBlend(), 80).intent;
        MaskActivity mask = Robolectric.buildActivity(MaskActivity.class, open).setup().get();
        settle();
        MagicMatteView before = matteView(mask);
        // No eraseBtn click: the matte view's starting tool erases, which the mat screen's result
        // below confirms at the middle.
        stroke(before, 0);

        mask.findViewById(R.id.matBtn).performClick();
        ShadowActivity.IntentForResult mat = shadowOf(mask).getNextStartedActivityForResult();
        assertEquals(MatActivity.class.getName(), mat.intent.getComponent().getClassName());
        assertEquals(100, mat.requestCode);
        // The mat screen opens for result with code 100 and the "tempChannel" flag set.
        assertTrue(mat.intent.getBooleanExtra("tempChannel", false));
        MatActivity matScreen = Robolectric.buildActivity(MatActivity.class, mat.intent).setup().get();
        settle();
        matScreen.findViewById(R.id.done).performClick();
        settle();
        assertEquals(Activity.RESULT_OK, shadowOf(matScreen).getResultCode());

        // The mat screen's mask (channel 2, holding the erased stroke) becomes the new matte.
        shadowOf(mask).receiveResult(mat.intent, Activity.RESULT_OK, shadowOf(matScreen).getResultIntent());
        settle();
        // Taking the mat result replaces the matte view with a new instance, whose middle is near
        // 0 and corner near 255.
        assertNotEquals(before, matteView(mask));
        int[] alpha = middleAndCorner(matteView(mask));
        assertTrue(alpha[0] < 15 && alpha[1] > 240);
    }

    /** Nothing in the program opens it: started as a TJActivity hands on a matted image. */
    @Test
    public void blendActivityBlendsAMattedImageOverWhiteThroughItsMaskAndReturnsIt() throws Exception {
        Bitmap matted = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 400; y++) {
                // Only the left 200 columns are filled; the rest stays transparent, as
                // createBitmap leaves it.
                matted.setPixel(x, y, FORE);
            }
        }
        // The image is wrapped as an Info in the "info" extra, the same form DebugScreenTest reads
        // from album results.
        Intent intent = new Intent().putExtra("info", new TJBitmap(matted, 1).getInfo());
        intent.setClassName("com.garvenor.tj", BlendActivity.class.getName());
        BlendActivity blend = Robolectric.buildActivity(BlendActivity.class, intent).setup().get();
        settle();
        // Scaled from 400 to 540 px, x=250 maps back to about 250×400/540≈185, inside the filled
        // left half, so it starts opaque.
        assertEquals(255, Color.alpha(blendView(blend).getBlend().getPixel(250, 270)));

        // Its mask screen erases the middle of the matted image, and the blend takes that mask.
        blend.findViewById(R.id.maskBtn).performClick();
        ShadowActivity.IntentForResult open = shadowOf(blend).getNextStartedActivityForResult();
        // BlendActivity opens its mask screen with request code 200.
        assertEquals(200, open.requestCode);
        MaskActivity mask = Robolectric.buildActivity(MaskActivity.class, open.intent).setup().get();
        settle();
        stroke(matteView(mask), 0);
        mask.findViewById(R.id.done).performClick();
        settle();
        // The mask result is delivered by hand; afterwards the erased middle of the front is
        // nearly transparent.
        shadowOf(blend).receiveResult(open.intent, Activity.RESULT_OK, shadowOf(mask).getResultIntent());
        settle();
        assertTrue(Color.alpha(blendView(blend).getBlend().getPixel(250, 270)) < 15);

        blend.findViewById(R.id.button4).performClick();
        ((SeekBar) blend.findViewById(R.id.seekBar)).setProgress(50);
        blend.findViewById(R.id.done).performClick();
        settle();
        assertTrue(blend.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(blend).getResultCode());
        Bitmap result = new TJBitmap(blend, (Info) shadowOf(blend).getResultIntent().getParcelableExtra("info")).getBitmap();
        assertEquals(540, result.getWidth());
        // Multiply over white gives the front's colour, here at half opacity; white where it is
        // matted out or erased.
        for (int shift = 0; shift < 24; shift += 8) {
            // Worked for red: FORE's 224 gives 255+(224−255)×0.5≈239.5 at (100,270). Erased
            // (250,270) and transparent (440,270) stay white, each within 4.
            assertEquals(255 + ((FORE >> shift & 0xFF) - 255) * 0.5, result.getPixel(100, 270) >> shift & 0xFF, 4);
            assertEquals(255, result.getPixel(250, 270) >> shift & 0xFF, 4);
            assertEquals(255, result.getPixel(440, 270) >> shift & 0xFF, 4);
        }
    }

    /** Nothing in the program opens it: started as the box blend starts MaskActivity. */
    @Test
    public void newMaskActivityErasesAndReturnsTheMask() throws Exception {
        Intent open = openMask(openBlend(), 80).intent;
        // NewMaskActivity gets the exact intent built for MaskActivity, with only the class
        // swapped.
        open.setClassName("com.garvenor.tj", NewMaskActivity.class.getName());
        NewMaskActivity mask = Robolectric.buildActivity(NewMaskActivity.class, open).setup().get();
        settle();
        stroke(matteView(mask), 0);
        mask.findViewById(R.id.done).performClick();
        settle();

        assertTrue(mask.isFinishing());
        TJBitmap result = new TJBitmap(mask, (Info) shadowOf(mask).getResultIntent().getParcelableExtra("info"));
        // Channel 1 of the returned TJBitmap holds the matte: erased below 15 at the middle and
        // kept above 240 at the corner.
        Bitmap matte = result.getMaskChannel(1);
        assertTrue((matte.getPixel(275, 270) & 0xFF) < 15);
        assertTrue((matte.getPixel(20, 20) & 0xFF) > 240);
    }
}
