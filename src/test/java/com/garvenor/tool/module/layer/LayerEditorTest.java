/*
 * Robolectric tests of the layer editor, opened the way the hub opens it: a tap on the hub's layer
 * entry, then an answer to the album pick with a generated picture. The tests drive the editor by
 * clicking views by id, by sending synthetic touches to the LayerLayout, and by answering its
 * dialogs and popups through Robolectric shadows. Screens the editor starts for a result (crop,
 * perspective, filter, matting) are built from the recorded Intent, driven, and their result is
 * handed back through returnResult. Pictures travel between screens as Info records, read back
 * with TJBitmap. The shadows keep single queues of started activities, plus the latest dialog and
 * popup, so helpers must be called in the order the editor starts things.
 */
package com.garvenor.tool.module.layer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garvenor.community.tjxmlutil.OperationXML;
import com.garvenor.imageprocessingkit.kits.MagicBrush;
import com.garvenor.tool.R;
import com.garvenor.tool.ToolMainActivity;
import com.garvenor.tool.module.crop.activity.CropActivity;
import com.garvenor.tool.module.filter.activity.FilterActivity;
import com.garvenor.tool.module.filter.view.ImageAdjustView;
import com.garvenor.tool.module.layer.activity.LayerActivity;
import com.garvenor.tool.module.layer.view.layer.ImageLayerView;
import com.garvenor.tool.module.layer.view.layer.LayerLayout;
import com.garvenor.tool.module.layer.view.layer.LayerView;
import com.garvenor.tool.module.layer.view.layer.TextLayerView;
import com.garvenor.tool.module.mat.activity.MatMaskWithOutlineActivity;
import com.garvenor.tool.module.mat.view.MagicBrushView;
import com.garvenor.tool.module.material.activity.CollectMTActivity;
import com.garvenor.tool.module.perspective.activity.PerspectiveActivity;
import com.welrodor.xcommon.tjbitmap.Info;
import com.welrodor.xcommon.tjbitmap.TJBitmap;
import com.welrodor.xcommon.utils.ImageSaver;
import com.welrodor.xcommon.utils.invoke.ActivityClassUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LayerEditorTest {
    private static final int GREEN = 0xFF20A040;
    private static final int RED = 0xFFE02020;

    /**
     * Shortcut for a uniform w x h picture of one colour.
     */
    static LayerActivity openEditor(int w, int h, int color) throws Exception {
        return openEditor(filled(w, h, color));
    }

    /** The hub's "图层" pick of the picture, opened in the layer editor as the hub opens it. */
    static LayerActivity openEditor(Bitmap picture) throws Exception {
        // The tap on tv_layer makes the hub ask for an album pick. pick answers it and returns the
        // Intent the hub starts next, which is the editor's. The background loads after setup, so
        // the loop waits up to 100 rounds of 20 ms for its drawable. If it still has none, the
        // editor is returned anyway and the caller's first assert fails.
        ToolMainActivity hub = Robolectric.buildActivity(ToolMainActivity.class).setup().get();
        hub.findViewById(R.id.tv_layer).performClick();
        Intent edit = pick(hub, picture);
        LayerActivity editor = Robolectric.buildActivity(LayerActivity.class, edit).setup().get();
        for (int i = 0; i < 100 && ((ImageView) editor.findViewById(R.id.bgImageView)).getDrawable() == null; i++) {
            Thread.sleep(20);
            idle();
        }
        return editor;
    }

    /** Answers the album pick that activity has just asked for with the picture; gives the next Intent it starts. */
    static Intent pick(Activity activity, Bitmap bitmap) throws Exception {
        // Takes the oldest pending for-result request, which must be the album pick; any other
        // Intent fails the test here.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, request.intent.getAction());
        // Every pick writes the same cache file, so each picture replaces the one before. PNG at
        // quality 100 is lossless, so colours arrive exactly.
        File file = new File(activity.getCacheDir(), "picked.png");
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // The pick's own Intent is among the started ones.
        }
        // The result carries a file Uri, like a gallery's answer to ACTION_PICK.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idle();
        // Null when the activity starts nothing after the pick, as when an image layer is added;
        // addImageLayer ignores the value.
        return shadowOf(activity).getNextStartedActivity();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Bitmap shown(View view) {
        // Throws if the view is not an ImageView or its drawable is not a BitmapDrawable. A null
        // drawable gives a NullPointerException.
        return ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap();
    }

    static LayerLayout layers(Activity editor) {
        return (LayerLayout) editor.findViewById(R.id.layerLayout);
    }

    /** The thumbnail of layer i in the strip (child 0 is the background's). */
    static View thumbnail(Activity editor, int i) {
        // Layer i sits at child i + 1, so layer 0's thumbnail is child 1.
        return ((ViewGroup) editor.findViewById(R.id.pre_layer_layout)).getChildAt(i + 1);
    }

    /** How many layer thumbnails the strip holds, beside the background's and the add button. */
    static int thumbnails(Activity editor) {
        // For example, a strip holding the background's thumbnail, two layers and the add button
        // has four children, which gives 2.
        return ((ViewGroup) editor.findViewById(R.id.pre_layer_layout)).getChildCount() - 2;
    }

    static void addTextLayer(Activity editor) {
        // The add button opens a chooser dialog. Item 1 adds a text layer and item 0 an image
        // layer, as addImageLayer uses it.
        editor.findViewById(R.id.addLayerBtn).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        idle();
    }

    static void addImageLayer(Activity editor, int color) throws Exception {
        addImageLayer(editor, filled(20, 20, color));
    }

    static void addImageLayer(Activity editor, Bitmap picture) throws Exception {
        // After item 0 the editor asks for an album pick, which pick answers with the picture.
        editor.findViewById(R.id.addLayerBtn).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        pick(editor, picture);
    }

    static void confirm() {
        // Presses the positive button of the most recent dialog, so the caller must have just
        // opened the dialog it means to confirm.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** A touch on view: pointers at (x0, y0) and, when two are given, (x1, y1). */
    static void touch(View view, int action, float... xy) {
        // Values come in x, y pairs, so an odd last value is ignored. Pointer ids run 0..count-1,
        // so each pointer's id equals its index.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same moment. The trailing arguments give meta and
        // button state 0, precision 1 and device, edge flags, source and flags 0.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    static int centreX(LayerView layer) {
        // getX includes the view's translation, and getWidth() / 2 is integer division before the
        // float add. For example, x 100.0 and width 41 give 100 + 20 = 120.
        return (int) (layer.getX() + layer.getWidth() / 2);
    }

    static int centreY(LayerView layer) {
        return (int) (layer.getY() + layer.getHeight() / 2);
    }

    static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Signed in as the community's sign-in leaves it: the user's id in "tj.userinfo". */
    static void signIn(String userId) {
        // commit() writes synchronously, so the very next click already reads the id; mode 0 is
        // MODE_PRIVATE.
        RuntimeEnvironment.getApplication().getSharedPreferences("tj.userinfo", 0).edit().putString("userID", userId).commit();
    }

    static HashMap<String, String> node(String... keysAndValues) {
        HashMap<String, String> map = new HashMap<>();
        // Arguments alternate key, value. An odd count throws ArrayIndexOutOfBoundsException, and
        // a repeated key keeps its last value.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    static Bitmap filled(int w, int h, int color) {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /** The screen the editor asked for, with its request code. */
    static ShadowActivity.IntentForResult requested(Activity editor, Class<?> screen, int requestCode) {
        // Consumes the oldest pending for-result request and checks its target class and request
        // code. A request left unread by an earlier step would fail here.
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(screen.getName(), request.intent.getComponent().getClassName());
        assertEquals(requestCode, request.requestCode);
        return request;
    }

    static <T extends Activity> T start(Class<T> screen, ShadowActivity.IntentForResult request) {
        // The screen is built from the editor's own Intent, so it sees the same extras. The 400 ms
        // of looper time lets delayed work posted during setup run.
        T started = Robolectric.buildActivity(screen, request.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        return started;
    }

    /** Hands the finished screen's result back to the editor, as the system does, and gives its "info". */
    static Info returnResult(Activity editor, ShadowActivity.IntentForResult request, Activity screen) {
        // The screen must have called finish with RESULT_OK. The result Intent is delivered as the
        // system would deliver it, and its "info" extra is returned, or null when absent.
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        shadowOf(editor).receiveResult(request.intent, Activity.RESULT_OK, result);
        idle();
        return result.getParcelableExtra("info");
    }

    static void assertNear(int expected, int actual) {
        // Compares each of the four bytes (blue, green, red, alpha as shift goes 0 to 24) within 8
        // levels; the message shows the actual colour in hex. For example, GREEN 0xFF20A040
        // against 0xFF22A13E differs by 2, 1 and 2, which passes.
        for (int shift = 0; shift < 32; shift += 8) {
            assertEquals(Integer.toHexString(actual), expected >> shift & 0xFF, actual >> shift & 0xFF, 8);
        }
    }

    /** A picture of w x h, red on its left half and green on its right. */
    static Bitmap halves(int w, int h) {
        // The red rectangle covers x from 0 to w / 2. For w = 200 that is columns 0..99 red and
        // 100..199 green.
        Bitmap halves = filled(w, h, GREEN);
        Paint red = new Paint();
        red.setColor(RED);
        new Canvas(halves).drawRect(0, 0, w / 2, h, red);
        return halves;
    }

    /** A drag of one finger on view, from (x, y) by (dx, dy), with a pause so it is no fling. */
    static void drag(View view, float x, float y, float dx, float dy) {
        // The move is split into two halves, so the gesture sees an intermediate position before
        // the end. idle() then runs what the gesture posted.
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_MOVE, x + dx / 2, y + dy / 2);
        touch(view, MotionEvent.ACTION_MOVE, x + dx, y + dy);
        touch(view, MotionEvent.ACTION_UP, x + dx, y + dy);
        idle();
    }

    static int alphaAt(Info info, float fx, float fy) {
        // Reloads the stored bitmap on each call, so it sees what the screen last wrote to the
        // Info. Fractions map through size - 1, so 1 hits the last column or row: for width 200,
        // fx = 1 reads x 199.
        Bitmap stored = new TJBitmap(RuntimeEnvironment.getApplication(), info).getBitmap();
        return Color.alpha(stored.getPixel((int) (fx * (stored.getWidth() - 1)), (int) (fy * (stored.getHeight() - 1))));
    }

    @Test
    public void backgroundStylesFlipAndCopyAsLayer() throws Exception {
        LayerActivity editor = openEditor(40, 30, GREEN);
        View background = editor.findViewById(R.id.bgImageView);
        // (20, 15) is the centre of the 40 x 30 picture.
        assertEquals(GREEN, shown(background).getPixel(20, 15));

        editor.findViewById(R.id.whiteBGBtn).performClick();
        assertEquals(0xFFFFFFFF, shown(background).getPixel(20, 15));
        // The strip's background preview holds the same Bitmap object, not a copy.
        assertSame(shown(background), shown(editor.findViewById(R.id.pre_bg)));
        editor.findViewById(R.id.blackBGBtn).performClick();
        assertEquals(0xFF000000, shown(background).getPixel(20, 15));
        editor.findViewById(R.id.maskBGBtn).performClick();
        Bitmap mosaic = shown(background);
        assertEquals(40, mosaic.getWidth());
        // Over a uniform green picture, two pixels that differ show the mosaic is not a single
        // fill. The width stays 40.
        assertNotEquals(mosaic.getPixel(8, 8), mosaic.getPixel(24, 8));
        editor.findViewById(R.id.photoBGBtn).performClick();
        assertEquals(GREEN, shown(background).getPixel(20, 15));

        editor.findViewById(R.id.bg_horizontal_invert).performClick();
        // The flip is a view scale of -1, not a change of pixels; a second press restores 1.
        assertEquals(-1f, background.getScaleX(), 0);
        editor.findViewById(R.id.bg_horizontal_invert).performClick();
        assertEquals(1f, background.getScaleX(), 0);

        // The copy is a new image layer over the picture, selected, with its thumbnail in the strip.
        editor.findViewById(R.id.bg_copy).performClick();
        idle();
        LayerLayout layout = layers(editor);
        // Before the copy there were no layers, so the copy is layer 0 and its thumbnail is
        // thumbnail 0.
        assertEquals(1, layout.getLayerViews().size());
        LayerView copy = layout.getCurLayer();
        assertTrue(copy instanceof ImageLayerView);
        assertEquals(GREEN, copy.getBitmap().getPixel(5, 5));
        assertEquals(GREEN, shown(thumbnail(editor, 0).findViewById(R.id.preLayerImageView)).getPixel(5, 5));
        assertEquals(View.VISIBLE, thumbnail(editor, 0).findViewById(R.id.choiceImageView).getVisibility());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.pop_edit_layer).getVisibility());
    }

    @Test
    public void imageAndTextLayersAreAddedSelectedAndTransformed() throws Exception {
        LayerActivity editor = openEditor(40, 30, GREEN);
        LayerLayout layout = layers(editor);
        // The image layer comes first (index 0, bottom) and the text second. The last one added is
        // the selected one.
        addImageLayer(editor, RED);
        addTextLayer(editor);
        assertEquals(2, layout.getLayerViews().size());
        LayerView image = layout.getLayerViews().get(0);
        assertEquals(RED, image.getBitmap().getPixel(10, 10));
        assertTrue(layout.getLayerViews().get(1) instanceof TextLayerView);
        assertSame(layout.getLayerViews().get(1), layout.getCurLayer());

        // A tap on the strip's first thumbnail selects the image layer.
        thumbnail(editor, 0).performClick();
        assertSame(image, layout.getCurLayer());
        assertEquals(View.VISIBLE, thumbnail(editor, 0).findViewById(R.id.choiceImageView).getVisibility());
        assertEquals(View.INVISIBLE, thumbnail(editor, 1).findViewById(R.id.choiceImageView).getVisibility());

        // "无" clears the selection; a tap on the image layer selects it again.
        editor.findViewById(R.id.chooseNoLayer).performClick();
        assertEquals(null, layout.getCurLayer());
        // y is only reassigned before the pinch, since the taps use below.
        int x = centreX(image), y = centreY(image);
        // The text layer lies over the image's centre: tap near the image's lower edge.
        int below = (int) (image.getY() + image.getHeight()) - 30;
        touch(layout, MotionEvent.ACTION_DOWN, x, below);
        touch(layout, MotionEvent.ACTION_UP, x, below);
        idle();
        assertSame(image, layout.getCurLayer());

        // Drag: the layer's centre follows the finger.
        touch(layout, MotionEvent.ACTION_DOWN, x, below);
        touch(layout, MotionEvent.ACTION_MOVE, x + 20, below + 10);
        touch(layout, MotionEvent.ACTION_UP, x + 20, below + 10);
        idle();
        // The offset equals the finger's displacement of (20, 10), and the centre moves with it.
        assertEquals(20, image.getOffsetPoint().x);
        assertEquals(10, image.getOffsetPoint().y);
        assertEquals(x + 20, centreX(image));

        // Pinch apart and turn: the layer grows and rotates.
        int width = image.getLayerWidth();
        x = centreX(image);
        y = centreY(image);
        // The first finger comes down below the centre. The POINTER_DOWN event then reports it at
        // y beside the second one.
        touch(layout, MotionEvent.ACTION_DOWN, x - 20, below);
        // The action is POINTER_DOWN for pointer index 1: 5 | 1 << 8 = 0x105; the pointer-up event
        // is built the same way.
        touch(layout, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x - 20, y, x + 20, y);
        touch(layout, MotionEvent.ACTION_MOVE, x - 20, y, x + 20, y);
        touch(layout, MotionEvent.ACTION_MOVE, x - 30, y - 3, x + 30, y + 3);
        touch(layout, MotionEvent.ACTION_MOVE, x - 40, y - 6, x + 40, y + 6);
        touch(layout, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x - 40, y - 6, x + 40, y + 6);
        touch(layout, MotionEvent.ACTION_UP, x - 40, y - 6);
        idle();
        assertTrue(image.getLayoutParams().width > width * 1.8);
        // The turn is measured between the fingers' line and its last position, so it may come out a full turn apart.
        assertEquals(Math.toDegrees(Math.atan2(12, 80)), (image.getRotation() + 720) % 360, 0.5);
    }

    @Test
    public void opacityPopupCloseRestoresAndDoneKeeps() throws Exception {
        LayerActivity editor = openEditor(40, 30, GREEN);
        addImageLayer(editor, RED);
        LayerView layer = layers(editor).getCurLayer();

        // A tap on the selected layer's thumbnail opens the opacity popup; the bar acts at once.
        thumbnail(editor, 0).performClick();
        // The shadow records the application's latest popup, so this is the one the tap just
        // opened.
        PopupWindow popup = latestPopup();
        assertTrue(popup.isShowing());
        SeekBar bar = (SeekBar) popup.getContentView().findViewById(R.id.alphaBar);
        assertEquals(255, bar.getProgress());
        // 51 / 255 is 20%, the label the popup shows. Close puts back the 255 it had, while done
        // keeps 102, which is 40%.
        bar.setProgress(51);
        assertEquals(51, layer.getLayerAlpha());
        assertEquals("20%", ((TextView) popup.getContentView().findViewById(R.id.alphaValue)).getText().toString());
        popup.getContentView().findViewById(R.id.closeAlphaBtn).performClick();
        idle();
        assertFalse(popup.isShowing());
        assertEquals(255, layer.getLayerAlpha());

        thumbnail(editor, 0).performClick();
        popup = latestPopup();
        ((SeekBar) popup.getContentView().findViewById(R.id.alphaBar)).setProgress(102);
        popup.getContentView().findViewById(R.id.doneAlphaBtn).performClick();
        idle();
        assertFalse(popup.isShowing());
        assertEquals(102, layer.getLayerAlpha());
        assertSame(layer, layers(editor).getCurLayer());
    }

    @Test
    public void layersMoveUpAndDownDuplicateAndDelete() throws Exception {
        LayerActivity editor = openEditor(40, 30, GREEN);
        LayerLayout layout = layers(editor);
        addImageLayer(editor, RED);
        addImageLayer(editor, 0xFF2040E0);
        // Index 0 of getLayerViews is the lowest layer. The layout's child order matches, as the
        // getChildAt(0) check shows.
        LayerView red = layout.getLayerViews().get(0);
        LayerView blue = layout.getLayerViews().get(1);

        // The selected blue layer goes down below red, in the layout and in the strip, and up again.
        editor.findViewById(R.id.moveDown).performClick();
        assertSame(blue, layout.getLayerViews().get(0));
        assertSame(blue, layout.getChildAt(0));
        assertEquals(0xFF2040E0, shown(thumbnail(editor, 0).findViewById(R.id.preLayerImageView)).getPixel(5, 5));
        assertSame(blue, layout.getCurLayer());
        // Blue is already lowest, so a second move down leaves the order as it is.
        editor.findViewById(R.id.moveDown).performClick();
        assertSame(blue, layout.getLayerViews().get(0));
        editor.findViewById(R.id.moveUp).performClick();
        assertSame(red, layout.getLayerViews().get(0));
        assertSame(blue, layout.getLayerViews().get(1));
        assertEquals(RED, shown(thumbnail(editor, 0).findViewById(R.id.preLayerImageView)).getPixel(5, 5));

        // Duplicate: a third layer with the same picture, selected.
        thumbnail(editor, 0).performClick();
        editor.findViewById(R.id.copy).performClick();
        idle();
        assertEquals(3, layout.getLayerViews().size());
        LayerView copy = layout.getCurLayer();
        assertTrue(copy instanceof ImageLayerView);
        assertEquals(2, copy.getIndex());
        assertEquals(RED, copy.getBitmap().getPixel(5, 5));
        assertEquals(RED, shown(thumbnail(editor, 2).findViewById(R.id.preLayerImageView)).getPixel(5, 5));

        // The selected layer shows its corner buttons: the right one mirrors it, the left one deletes it.
        ViewGroup corners = (ViewGroup) copy;
        View invert = corners.getChildAt(1), delete = corners.getChildAt(2);
        assertEquals(View.VISIBLE, delete.getVisibility());
        invert.performClick();
        assertTrue(copy.isFlipped());
        delete.performClick();
        idle();
        assertEquals(2, layout.getLayerViews().size());
        // indexOfChild returns -1 once the view is removed from the layout.
        assertEquals(-1, layout.indexOfChild(copy));
        assertEquals(null, layout.getCurLayer());
        // With nothing selected, the background's edit panel shows instead of the layer's.
        assertEquals(2, thumbnails(editor));
        assertEquals(View.VISIBLE, editor.findViewById(R.id.pop_bg_edit_layer).getVisibility());
    }

    @Test
    public void mergeDownJoinsTwoLayersAndTheLowestIntoTheBackground() throws Exception {
        LayerActivity editor = openEditor(40, 30, GREEN);
        LayerLayout layout = layers(editor);
        addImageLayer(editor, RED);
        addImageLayer(editor, 0xFF2040E0);
        LayerView blue = layout.getCurLayer();
        // The two 20 x 20 layers otherwise overlap. Moving blue 60 px right makes the merged
        // picture span both, with a gap between.
        blue.setOffsetPoint(new Point(60, 0));

        editor.findViewById(R.id.blendDownBtn).performClick();
        confirm();
        assertEquals(1, layout.getLayerViews().size());
        LayerView merged = layout.getCurLayer();
        // The merged picture spans both: red on the left, blue on the right.
        Bitmap both = merged.getBitmap();
        // Probed at mid-height: red 2 px from the left edge, blue 3 px from the right.
        assertEquals(RED, both.getPixel(2, both.getHeight() / 2));
        assertEquals(0xFF2040E0, both.getPixel(both.getWidth() - 3, both.getHeight() / 2));
        assertEquals(1, thumbnails(editor));

        // The lowest layer merges into the background picture.
        editor.findViewById(R.id.blendDownBtn).performClick();
        confirm();
        assertEquals(0, layout.getLayerViews().size());
        Bitmap background = shown(editor.findViewById(R.id.bgImageView));
        // The merged layers land on the background's pixels, while the corner (1, 1) keeps the
        // picture's green.
        assertEquals(RED, background.getPixel(14, 15));
        assertEquals(GREEN, background.getPixel(1, 1));
    }

    @Test
    public void textLayerTextFontColourAlignmentAndTurnIntoImage() throws Exception {
        LayerActivity editor = openEditor(40, 30, GREEN);
        LayerLayout layout = layers(editor);
        addImageLayer(editor, RED);
        addTextLayer(editor);
        TextLayerView text = (TextLayerView) layout.getCurLayer();
        // Selecting a text layer shows the text panel.
        assertEquals(View.VISIBLE, editor.findViewById(R.id.textLayerPop).getVisibility());

        // Edit: the field starts empty for the placeholder; confirming sets the text and draws it again.
        editor.findViewById(R.id.textEditBtn).performClick();
        PopupWindow popup = latestPopup();
        EditText field = (EditText) popup.getContentView().findViewById(R.id.editText);
        assertEquals("", field.getText().toString());
        field.setText("Hi");
        Bitmap before = text.getBitmap();
        popup.getContentView().findViewById(R.id.confirmBtn).performClick();
        idle();
        assertFalse(popup.isShowing());
        assertEquals("Hi", text.getTextView().getText().toString());
        // "Hi" draws narrower than the placeholder bitmap drawn before. The thumbnail shares the
        // new bitmap object.
        assertTrue(text.getBitmap().getWidth() < before.getWidth());
        assertSame(text.getBitmap(), shown(thumbnail(editor, 1).findViewById(R.id.preLayerImageView)));

        // Font: the style popup lists the fonts; a row sets its typeface.
        editor.findViewById(R.id.textFontBtn).performClick();
        popup = latestPopup();
        ListView fonts = (ListView) popup.getContentView().findViewById(R.id.fontList);
        // Row 2 is built directly through the adapter's getView, without laying out the list. A
        // click on its fontText sets the monospace typeface.
        View row = fonts.getAdapter().getView(2, null, fonts);
        row.findViewById(R.id.fontText).performClick();
        assertEquals(Typeface.MONOSPACE, text.getTextView().getTypeface());

        // Alignment, then colour: a touch on the palette strip's fourth cell.
        ((RadioGroup) popup.getContentView().findViewById(R.id.alignGroup)).check(R.id.alignCenter);
        assertEquals(Gravity.CENTER, text.getTextView().getGravity());
        View strip = popup.getContentView().findViewById(R.id.colorLayout);
        // Views in a popup have no size under Robolectric, so the strip is laid out by hand as 400
        // x 40. The touch is placed 130 px in and 20 px down from its screen position.
        strip.layout(0, 0, 400, 40);
        int[] at = new int[2];
        strip.getLocationOnScreen(at);
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0] + 130, at[1] + 20, 0);
        strip.dispatchTouchEvent(down);
        // The colour the palette gives for the touched cell.
        assertEquals(0xFFF44336, text.getTextView().getCurrentTextColor());
        popup.dismiss();
        idle();

        // A duplicate is a text layer with the same text and style, on top, stored as it shows.
        editor.findViewById(R.id.copy).performClick();
        // The duplicate keeps text, colour and typeface. Its thumbnail matches by pixels (sameAs),
        // not by object.
        TextLayerView twin = (TextLayerView) layout.getCurLayer();
        assertEquals(2, twin.getIndex());
        assertEquals("Hi", twin.getTextView().getText().toString());
        assertEquals(0xFFF44336, twin.getTextView().getCurrentTextColor());
        assertEquals(Typeface.MONOSPACE, twin.getTextView().getTypeface());
        assertTrue(shown(thumbnail(editor, 2).findViewById(R.id.preLayerImageView)).sameAs(twin.getBitmap()));
        // Selects the original text layer, at index 1, so it is the one turned into an image.
        thumbnail(editor, 1).performClick();

        // Turned into an image: an image layer in the text layer's place, with its picture.
        Bitmap drawn = text.getBitmap();
        editor.findViewById(R.id.textToImg).performClick();
        confirm();
        assertEquals(3, layout.getLayerViews().size());
        LayerView image = layout.getLayerViews().get(1);
        assertTrue(image instanceof ImageLayerView);
        assertSame(drawn, image.getBitmap());
        assertSame(image, layout.getCurLayer());
        assertEquals(RED, layout.getLayerViews().get(0).getBitmap().getPixel(5, 5));
    }

    @Test
    public void anEditedTextLayerIsSavedAndReopenedAsItShows() throws Exception {
        LayerActivity editor = openEditor(40, 30, GREEN);
        addTextLayer(editor);
        TextLayerView text = (TextLayerView) layers(editor).getCurLayer();
        editor.findViewById(R.id.textEditBtn).performClick();
        ((EditText) latestPopup().getContentView().findViewById(R.id.editText)).setText("Garvenor 7");
        latestPopup().getContentView().findViewById(R.id.confirmBtn).performClick();

        // Saved, then reopened as the community opens a template: the layer shows the text.
        File xml = new File(ImageSaver.getSaveDir(editor) + "c0m0.xml");
        xml.delete();
        editor.findViewById(R.id.shareBtn).performClick();
        for (int i = 0; i < 200 && !xml.exists(); i++) {
            Thread.sleep(10);
            idle();
        }
        // "from" 2 with an "xml" name makes the editor load the saved layers. The 600 ms of looper
        // time lets that loading run.
        Intent open = new Intent(editor, LayerActivity.class).putExtra("from", 2).putExtra("xml", "c0m0.xml");
        LayerActivity reopened = Robolectric.buildActivity(LayerActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(layers(reopened).getLayerViews().get(0).getBitmap().sameAs(text.getBitmap()));
    }

    @Test
    public void aTextOfOnlyALineBreakIsDrawn() throws Exception {
        LayerActivity editor = openEditor(40, 30, GREEN);
        addTextLayer(editor);
        TextLayerView text = (TextLayerView) layers(editor).getCurLayer();
        // Enter alone in the edit field: the text is one empty line, as wide as nothing.
        editor.findViewById(R.id.textEditBtn).performClick();
        ((EditText) latestPopup().getContentView().findViewById(R.id.editText)).setText("\n");
        latestPopup().getContentView().findViewById(R.id.confirmBtn).performClick();
        idle();
        assertEquals("\n", text.getTextView().getText().toString());
        // A height above 1 shows the empty line was drawn with a line's height; the layer stays
        // selected.
        assertTrue(text.getBitmap().getHeight() > 1);
        assertSame(text, layers(editor).getCurLayer());
    }

    @Test
    public void aTemplateWhoseXmlIsMissingOpensAnEmptyEditor() throws Exception {
        // The named XML does not exist in the save directory. The editor opens with no layers and
        // does not finish.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), LayerActivity.class).putExtra("from", 2).putExtra("xml", "gone.xml");
        LayerActivity editor = Robolectric.buildActivity(LayerActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(0, layers(editor).getLayerViews().size());
        assertFalse(editor.isFinishing());
    }

    @Test
    public void lockIsRefusedWithoutVipAndFitPutsTheLayerInTheLayout() throws Exception {
        LayerActivity editor = openEditor(40, 30, GREEN);
        LayerLayout layout = layers(editor);
        addImageLayer(editor, RED);
        LayerView layer = layout.getCurLayer();
        // Rotation and offset are set so the fit has something to undo.
        layer.setRotation(30);
        layer.setOffsetPoint(new Point(50, 20));

        // Not signed in: asked to sign in first. Signed in without VIP: told the lock is for VIP members.
        editor.findViewById(R.id.lockBtn).performClick();
        // Both refusals leave the layer unlocked and its edit panel showing; the sign-in in
        // between changes which toast appears.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertFalse(layer.isLocked());
        signIn("u1");
        editor.findViewById(R.id.lockBtn).performClick();
        assertEquals("此功能仅对VIP会员开放", ShadowToast.getTextOfLatestToast());
        assertFalse(layer.isLocked());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.pop_edit_layer).getVisibility());

        // Fit: upright, centred, as large as the picture allows.
        editor.findViewById(R.id.alignBgBtn).performClick();
        idle();
        assertEquals(0f, layer.getRotation(), 0);
        assertEquals(0, layer.getOffsetPoint().x);
        // The 20 x 20 layer is square, so fitting it to the layout's height makes both sides equal
        // that height, centred across the layout's width.
        assertEquals(layout.getLayerLayoutHeight(), layer.getLayerWidth());
        assertEquals(layout.getLayerLayoutHeight(), layer.getLayerHeight());
        assertEquals(layout.getWidth() / 2, centreX(layer));
    }

    @Test
    public void saveWritesTheCompositeAndHandsItsNameToTheShareScreen() throws Exception {
        LayerActivity editor = openEditor(40, 30, GREEN);
        addImageLayer(editor, RED);
        // A picked image is a source image (type 1), so the composite keeps its alpha as PNG.
        File saved = new File(ImageSaver.getSaveDir(editor) + "c0m0.png");
        // Deleted first, so the loop below waits for a freshly written composite, within 200
        // rounds of 10 ms.
        saved.delete();
        // Mosaic, then the original: the background shows, and is saved, again.
        editor.findViewById(R.id.maskBGBtn).performClick();
        editor.findViewById(R.id.photoBGBtn).performClick();

        editor.findViewById(R.id.shareBtn).performClick();
        for (int i = 0; i < 200 && !saved.exists(); i++) {
            Thread.sleep(10);
            idle();
        }
        Bitmap composite = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(40, composite.getWidth());
        assertEquals(30, composite.getHeight());
        // The red layer covers the centre (20, 15); the corner (2, 2) shows the restored green
        // background.
        assertEquals(RED, composite.getPixel(20, 15));
        assertEquals(GREEN, composite.getPixel(2, 2));
        // The share screen is the community's; once it is in the build, the editor starts it with the name.
        if (ActivityClassUtil.getShareActivity() != null) {
            Intent share = shadowOf(editor).getNextStartedActivity();
            assertEquals("c0m0.png", share.getStringExtra("resultName"));
        }
    }

    @Test
    public void myMaterialOpensTheCollectionWithTheUserAndTheImages() throws Exception {
        LayerActivity editor = openEditor(40, 30, GREEN);
        addTextLayer(editor);

        // Not signed in: the editor asks the community for the user, and the collection stays closed.
        editor.findViewById(R.id.my_mt).performClick();
        // When there is a login screen it must be the next started activity, and when there is
        // none nothing is started. Comparing names covers both cases in one assert.
        Intent next = shadowOf(editor).getNextStartedActivity();
        Class<?> login = ActivityClassUtil.getLoginActivity();
        assertEquals(login == null ? null : login.getName(), next == null ? null : next.getComponent().getClassName());

        // Signed in: the first tap takes the user's id, the next opens the collection with the layer's image.
        signIn("u7");
        editor.findViewById(R.id.my_mt).performClick();
        editor.findViewById(R.id.my_mt).performClick();
        Intent collect = shadowOf(editor).getNextStartedActivity();
        assertEquals(CollectMTActivity.class.getName(), collect.getComponent().getClassName());
        assertEquals("u7", collect.getStringExtra("userId"));
        ArrayList<Info> infos = collect.getParcelableArrayListExtra("infos");
        assertEquals(1, infos.size());
        Bitmap layer = new TJBitmap(editor, infos.get(0)).getBitmap();
        // The Info carries the selected layer's picture at the width of the layer's bitmap.
        assertEquals(layers(editor).getCurLayer().getBitmap().getWidth(), layer.getWidth());

        // The background's own button sends the background picture.
        editor.findViewById(R.id.chooseNoLayer).performClick();
        // With no layer selected, the background's panel and its button are in use.
        editor.findViewById(R.id.bg_my_mt).performClick();
        infos = shadowOf(editor).getNextStartedActivity().getParcelableArrayListExtra("infos");
        assertEquals(GREEN, new TJBitmap(editor, infos.get(0)).getBitmap().getPixel(20, 15));
    }

    @Test
    public void aTemplateReopensWithItsBackgroundAndLayers() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Each picture is stored under a title. The template's nodes name those titles to refer to
        // the pictures.
        TJBitmap bg = new TJBitmap(app, filled(80, 60, GREEN), 1);
        TJBitmap photo = new TJBitmap(app, filled(20, 20, RED), 1);
        TJBitmap words = new TJBitmap(app, filled(30, 10, 0xFF2040E0), 1);
        // Saved on a layout 160 wide: the editor's 320 doubles every size and place.
        ArrayList<Map<String, String>> template = new ArrayList<>();
        template.add(node("nodeName", "TJBackgroundLayer", "width", "160", "height", "120", "title", bg.getInfo().getTitle(), "flip", "0", "imageType", "1"));
        // Read at double scale: width 40 → 80, centre (20, -10) → (40, -20). The angle of π/2
        // radians → 90 degrees, and transparency 0.5 → 127 (0.5 × 255 = 127.5, truncated).
        template.add(node("nodeName", "TJImageLayer", "width", "40", "height", "40", "title", photo.getInfo().getTitle(), "centerX", "20", "centerY", "-10",
                "angle", "" + Math.PI / 2, "transparency", "0.5", "imageType", "1", "flip", "0", "lock", "1"));
        // fontSize 12 doubles to 24, and fontAlign 1 gives Gravity.CENTER, as the asserts below
        // expect.
        template.add(node("nodeName", "TJTextLayer", "nodeValue", "Hi", "width", "30", "height", "10", "title", words.getInfo().getTitle(), "centerX", "0", "centerY", "0",
                "angle", "0", "transparency", "1.0", "imageType", "1", "fontName", "NoSuchFont", "fontSize", "12", "fontColor", "#ffff0000",
                "fontAlign", "1", "fontShowName", "NoSuchFont", "flip", "0", "lock", "0"));
        // Written into the save directory, where the editor looks up the "xml" extra by name.
        OperationXML.createCollageXML(app, ImageSaver.getSaveDir(app) + "t1.xml", template);

        // As the community opens a template in the editor.
        Intent open = new Intent(app, ActivityClassUtil.getLayerActivity());
        open.putExtra("from", 2);
        open.putExtra("xml", "t1.xml");
        LayerActivity editor = Robolectric.buildActivity(LayerActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(GREEN, shown(editor.findViewById(R.id.bgImageView)).getPixel(40, 30));
        LayerLayout layout = layers(editor);
        assertEquals(2, layout.getLayerViews().size());

        LayerView image = layout.getLayerViews().get(0);
        assertEquals(RED, image.getBitmap().getPixel(10, 10));
        assertEquals(80, image.getLayerWidth());
        assertEquals(40, image.getOffsetPoint().x);
        assertEquals(-20, image.getOffsetPoint().y);
        assertEquals(90f, image.getRotation(), 0.01);
        assertEquals(127, image.getLayerAlpha());
        assertTrue(image.isLocked());

        TextLayerView text = (TextLayerView) layout.getLayerViews().get(1);
        assertEquals("Hi", text.getTextView().getText().toString());
        assertEquals(24f, text.getTextView().getTextSize(), 0.01);
        assertEquals(0xFFFF0000, text.getTextView().getCurrentTextColor());
        assertEquals(Gravity.CENTER, text.getTextView().getGravity());
        // The text layer, last in the template, comes up selected.
        assertSame(text, layout.getCurLayer());
        assertEquals(2, thumbnails(editor));

        // The text asks for a font this phone lacks: editing it warns first.
        editor.findViewById(R.id.textEditBtn).performClick();
        // Confirming the warning marks the font as handled (isExistFont) and goes on to the edit
        // popup.
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("NoSuchFont"));
        confirm();
        assertTrue(text.isExistFont());
        assertTrue(latestPopup().isShowing());

        // The locked layer offers its unlock, which is for VIP members only.
        latestPopup().dismiss();
        thumbnail(editor, 0).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.unLockBtn).getVisibility());
        // Unlock is refused without VIP, so the layer stays locked.
        editor.findViewById(R.id.unLockBtn).performClick();
        assertTrue(image.isLocked());
    }

    @Test
    public void cropSetsRatioShapeAngleTurnAndFlipAndReplacesTheBackground() throws Exception {
        LayerActivity editor = openEditor(halves(200, 150));
        editor.findViewById(R.id.cropBtn).performClick();
        // Cropping the background uses request code 700.
        ShadowActivity.IntentForResult request = requested(editor, CropActivity.class, 700);
        CropActivity crop = start(CropActivity.class, request);

        // 1:1, the circle, mirrored.
        ((ViewGroup) crop.findViewById(R.id.propsLayout)).getChildAt(2).performClick();
        crop.findViewById(R.id.toShapeBtn).performClick();
        assertEquals(View.VISIBLE, crop.findViewById(R.id.shapeLayout).getVisibility());
        ((ViewGroup) crop.findViewById(R.id.maskLayout)).getChildAt(2).performClick();
        crop.findViewById(R.id.cropInvert).performClick();
        crop.findViewById(R.id.done).performClick();
        idle();
        // returnResult hands back the crop's Info, read here as the cropped picture.
        Bitmap square = new TJBitmap(editor, returnResult(editor, request, crop)).getBitmap();
        // The box stays a pixel inside the picture: nearly its full height.
        int side = square.getWidth();
        // A 1:1 box within a 200 x 150 picture is limited by the height, so the side is at most
        // 150.
        assertTrue(side > 140 && side <= 150);
        assertEquals(side, square.getHeight());
        // The crop keeps colour and mask as JPEG: colours come back within a few levels.
        assertNear(GREEN, square.getPixel(side / 4, side / 2));
        assertNear(RED, square.getPixel(side * 3 / 4, side / 2));
        // The corner lies outside the circle, so it is transparent, while inside is opaque.
        // Mirroring puts green on the left.
        assertEquals(0, Color.alpha(square.getPixel(3, 3)));
        assertEquals(0xFF, Color.alpha(square.getPixel(side / 4, side / 2)));
        Bitmap background = shown(editor.findViewById(R.id.bgImageView));
        assertEquals(side, background.getWidth());
        assertNear(GREEN, background.getPixel(side / 4, side / 2));

        // The original ratio, tilted 10 degrees on the ruler and turned a quarter clockwise: the
        // green left half comes on top, and the tilted box fits inside the picture.
        editor.findViewById(R.id.cropBtn).performClick();
        request = requested(editor, CropActivity.class, 700);
        crop = start(CropActivity.class, request);
        ((ViewGroup) crop.findViewById(R.id.propsLayout)).getChildAt(1).performClick();
        View ruler = ((ViewGroup) crop.findViewById(R.id.rotateBarLayout)).getChildAt(0);
        // The offset is (45 + 10) × 40 = 2200 px along the ruler.
        ruler.scrollTo((45 + 10) * 40, 0);
        crop.findViewById(R.id.cropRotate).performClick();
        crop.findViewById(R.id.done).performClick();
        idle();
        Bitmap turned = new TJBitmap(editor, returnResult(editor, request, crop)).getBitmap();
        // The tilted box must fit inside the picture, so its side ends well below the previous
        // square's.
        assertTrue(turned.getWidth() < side * 0.9);
        assertEquals(turned.getWidth(), turned.getHeight(), 1);
        // The picture entering is the mirrored square, green on the left. A clockwise quarter turn
        // brings the left to the top.
        assertNear(GREEN, turned.getPixel(turned.getWidth() / 2, turned.getHeight() / 5));
        assertNear(RED, turned.getPixel(turned.getWidth() / 2, turned.getHeight() * 4 / 5));
    }

    @Test
    public void changeReplacesAPictureInItsFrameThroughTheCrop() throws Exception {
        LayerActivity editor = openEditor(200, 150, GREEN);

        // The background: the new picture is cut at the background's 4:3, the ratio panel hidden.
        editor.findViewById(R.id.changeBtn).performClick();
        // pick answers the album request the change button made, and the crop is then asked for
        // with code 400.
        pick(editor, filled(300, 300, RED));
        ShadowActivity.IntentForResult request = requested(editor, CropActivity.class, 400);
        assertTrue(request.intent.getBooleanExtra("change", false));
        // The background is 200 x 150, so the crop is told a rate of 1.333.
        assertEquals(200 / 150f, request.intent.getFloatExtra("rate", 0), 0.001);
        CropActivity crop = start(CropActivity.class, request);
        assertEquals(View.GONE, crop.findViewById(R.id.propLayout).getVisibility());
        assertEquals(View.VISIBLE, crop.findViewById(R.id.shapeLayout).getVisibility());
        crop.findViewById(R.id.done).performClick();
        idle();
        returnResult(editor, request, crop);
        Bitmap background = shown(editor.findViewById(R.id.bgImageView));
        // The 300 x 300 picture comes back at the background's 4:3, within 0.02.
        assertEquals(4 / 3f, background.getWidth() * 1f / background.getHeight(), 0.02);
        assertNear(RED, background.getPixel(background.getWidth() / 2, background.getHeight() / 2));

        // A layer: its new picture is cut square, as its frame, and shown in it.
        addImageLayer(editor, 0xFF2040E0);
        LayerView layer = layers(editor).getCurLayer();
        editor.findViewById(R.id.changeBtn).performClick();
        pick(editor, filled(60, 120, GREEN));
        // For a layer the crop is code 200, at rate 1 because the 20 x 20 layer is square.
        request = requested(editor, CropActivity.class, 200);
        assertEquals(1f, request.intent.getFloatExtra("rate", 0), 0.001);
        crop = start(CropActivity.class, request);
        crop.findViewById(R.id.done).performClick();
        idle();
        returnResult(editor, request, crop);
        assertNear(GREEN, layer.getBitmap().getPixel(5, 5));
        assertEquals(layer.getBitmap().getWidth(), layer.getBitmap().getHeight(), 1);
        assertSame(layer.getBitmap(), shown(thumbnail(editor, 0).findViewById(R.id.preLayerImageView)));
    }

    @Test
    public void perspectiveSlidersAndCornersWarpTheBackground() throws Exception {
        LayerActivity editor = openEditor(200, 150, GREEN);
        editor.findViewById(R.id.perspectiveBtn).performClick();
        ShadowActivity.IntentForResult request = requested(editor, PerspectiveActivity.class, 400);
        // The same Info the screen writes to, so alphaAt can read each step's result before the
        // screen returns.
        Info info = request.intent.getParcelableExtra("info");
        PerspectiveActivity perspective = start(PerspectiveActivity.class, request);
        View slider = ((ViewGroup) perspective.findViewById(R.id.rlayout_perspective_seekbar)).getChildAt(0);
        // The slider's middle, 125 dp converted to pixels.
        float middle = 125 * perspective.getResources().getDisplayMetrics().density;

        // Horizontal, slider to the left: the left edge shrinks, so its corners clear.
        drag(slider, middle, 10, -50, 0);
        assertEquals(0, alphaAt(info, 0, 0));
        assertEquals(0xFF, alphaAt(info, 1, 0));
        assertTrue(((TextView) perspective.findViewById(R.id.tv_perspective_num)).getText().toString().startsWith("+"));

        // Vertical, slider to the right: the bottom edge shrinks.
        perspective.findViewById(R.id.llayout_perspectivie_vertical).performClick();
        drag(slider, middle, 10, 50, 0);
        assertEquals(0, alphaAt(info, 0, 1));
        assertEquals(0xFF, alphaAt(info, 0, 0));

        // Free: the top right corner dragged in.
        perspective.findViewById(R.id.llayout_perspectivie_free).performClick();
        View canvas = ((ViewGroup) perspective.findViewById(R.id.rlayout_perspective_center)).getChildAt(0);
        DisplayMetrics screen = perspective.getResources().getDisplayMetrics();
        // The image is the screen width less 30 dp, at the picture's 200:150 ratio, centred in a
        // canvas of the screen height less 212 dp. The drag starts 2 px inside its top right
        // corner.
        float imageWidth = screen.widthPixels - 30 * screen.density;
        float imageHeight = imageWidth * 150 / 200;
        float canvasHeight = screen.heightPixels - 212 * screen.density;
        drag(canvas, (screen.widthPixels + imageWidth) / 2 - 2, (canvasHeight - imageHeight) / 2 + 2, -40, 30);
        assertEquals(0, alphaAt(info, 1, 0));
        assertEquals(0xFF, alphaAt(info, 0, 0));
        assertEquals(0xFF, alphaAt(info, 0, 1));

        perspective.findViewById(R.id.img_perspective_next).performClick();
        returnResult(editor, request, perspective);
        Bitmap background = shown(editor.findViewById(R.id.bgImageView));
        // The top right corner, dragged in, is transparent, while the centre (100, 75) is still
        // green.
        assertEquals(0, Color.alpha(background.getPixel(background.getWidth() - 1, 0)));
        assertEquals(GREEN, background.getPixel(100, 75));
    }

    @Test
    public void filterOpensWithTheLayerAndKeepsAnAmountPerAdjustment() throws Exception {
        LayerActivity editor = openEditor(200, 150, GREEN);
        addImageLayer(editor, RED);
        editor.findViewById(R.id.filterBtn).performClick();
        // The filter for a layer uses request code 200, and its Info carries the red layer's
        // picture.
        ShadowActivity.IntentForResult request = requested(editor, FilterActivity.class, 200);
        assertEquals(RED, new TJBitmap(editor,
                (Info) request.intent.getParcelableExtra("info")).getBitmap().getPixel(5, 5));
        FilterActivity filter = start(FilterActivity.class, request);
        ImageAdjustView adjust = (ImageAdjustView) filter.findViewById(R.id.adjust_view);
        SeekBar amount = (SeekBar) filter.findViewById(R.id.sb_filter);

        // Each adjustment keeps its own amount; the slider follows the one chosen. (The rendering
        // itself is GPUImage's OpenGL, which Robolectric has not: the README says so.)
        filter.findViewById(R.id.tv_filter_contrast).performClick();
        assertEquals(ImageAdjustView.TYPE_CONTRAST, adjust.getCurrentType());
        // Contrast starts at 100; each tab's amount is kept in getFilterProgressValues.
        assertEquals(100, amount.getProgress());
        amount.setProgress(150);
        filter.findViewById(R.id.tv_filter_hue).performClick();
        amount.setProgress(30);
        filter.findViewById(R.id.tv_filter_contrast).performClick();
        assertEquals(150, amount.getProgress());
        assertEquals(30, adjust.getFilterProgressValues()[ImageAdjustView.TYPE_HUE]);
        // The chosen tab shows 0xFF2DCBE4 as its text colour.
        assertEquals(0xFF2DCBE4, ((TextView) filter.findViewById(R.id.tv_filter_contrast)).getCurrentTextColor());
    }

    @Test
    public void filterKeepsOnePictureFittedInItsWindowWhenTheWindowIsResized() throws Exception {
        LayerActivity editor = openEditor(200, 150, GREEN);
        addImageLayer(editor, filled(200, 150, RED));
        editor.findViewById(R.id.filterBtn).performClick();
        ActivityController<FilterActivity> filter = Robolectric.buildActivity(FilterActivity.class,
                requested(editor, FilterActivity.class, 200).intent).setup();
        ImageAdjustView adjust = (ImageAdjustView) filter.get().findViewById(R.id.adjust_view);
        // Split screen turns the window landscape without restarting the screen.
        RuntimeEnvironment.setQualifiers("+land");
        Context app = RuntimeEnvironment.getApplication();
        // Hands the landscape configuration to the running screen, so it adapts rather than being
        // recreated.
        filter.configurationChange(app.getResources().getConfiguration(), app.getResources().getDisplayMetrics(), 0);
        idle();
        assertEquals(1, adjust.getChildCount());
        // The 4:3 picture fills the window's height less the 10 px margins.
        ViewGroup.LayoutParams shown = adjust.getChildAt(0).getLayoutParams();
        // 10 px margins on each side leave the height less 20. The width follows at 4:3, within a
        // pixel, from the 200 x 150 layer.
        assertEquals(adjust.getHeight() - 20, shown.height);
        assertEquals(shown.height * 4 / 3f, shown.width, 1);
    }

    @Test
    public void mattingFromTheEditorPutsThePaintedMaskOnTheLayer() throws Exception {
        LayerActivity editor = openEditor(200, 150, GREEN);
        // 120 x 120, so (60, 60) is the picture's centre, where the stroke passes.
        addImageLayer(editor, filled(120, 120, RED));
        LayerView layer = layers(editor).getCurLayer();
        editor.findViewById(R.id.matBtn).performClick();
        ShadowActivity.IntentForResult request = requested(editor, MatMaskWithOutlineActivity.class, 200);
        MatMaskWithOutlineActivity mat = start(MatMaskWithOutlineActivity.class, request);
        // The brush overlay is sized in a later layout pass, which needs the clock to move.
        for (int i = 0; i < 100 && ((ViewGroup) mat.findViewById(R.id.magic_brush_view)).getChildAt(1).getWidth() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // A brush stroke across the middle of the picture marks what to keep.
        View brush = mat.findViewById(R.id.magic_brush_view);
        float cx = brush.getWidth() / 2f, cy = brush.getHeight() / 2f;
        touch(brush, MotionEvent.ACTION_DOWN, cx - 30, cy);
        // Twelve moves in 5 px steps carry the stroke from cx - 30 to cx + 30.
        for (int x = -25; x <= 30; x += 5) {
            touch(brush, MotionEvent.ACTION_MOVE, cx + x, cy);
        }
        // The brush paints on its own thread, and lifting the finger merges what it has painted:
        // wait until the stroke stands in the brush's matte, then in the mask.
        for (int i = 0; i < 250; i++) {
            Bitmap matte = MagicBrush.getInstance().getMatteAlpha();
            // Up to 250 rounds of 20 ms wait for the centre of the brush's matte to turn non-zero.
            if (Color.red(matte.getPixel(matte.getWidth() / 2, matte.getHeight() / 2)) != 0) break;
            Thread.sleep(20);
        }
        touch(brush, MotionEvent.ACTION_UP, cx + 30, cy);
        // After the finger lifts, wait until the mask at the picture's centre (60, 60) is
        // non-zero.
        for (int i = 0; i < 250 && Color.red(((MagicBrushView) brush).getAlphaBitmap().getPixel(60, 60)) == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        mat.findViewById(R.id.iv_done).performClick();
        idle();
        assertTrue(shadowOf(mat).getResultIntent().getBooleanExtra("matted", false));
        // The returned Info now has type 2, where the picked picture had type 1.
        assertEquals(2, returnResult(editor, request, mat).getType());

        // The layer shows its picture through the new mask: kept on the stroke, clear in the corner.
        Bitmap matted = layer.getBitmap();
        assertEquals(120, matted.getWidth());
        assertNear(RED, matted.getPixel(60, 60));
        // The corner (5, 5), away from the stroke, is transparent. The thumbnail shares the masked
        // bitmap.
        assertEquals(0, Color.alpha(matted.getPixel(5, 5)));
        assertSame(matted, shown(thumbnail(editor, 0).findViewById(R.id.preLayerImageView)));
    }

    @Test
    public void backClosesAPopupFirstThenAsksBeforeLeaving() throws Exception {
        LayerActivity editor = openEditor(40, 30, GREEN);
        addImageLayer(editor, RED);

        // The strip folds away behind its arrow, leaving a small add button.
        editor.findViewById(R.id.layerScrollConcrolImageView).performClick();
        // Folding hides the strip and shows the small add button; a second tap brings the strip
        // back.
        assertEquals(View.GONE, editor.findViewById(R.id.preLayerView).getVisibility());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.addLayerBtn3).getVisibility());
        editor.findViewById(R.id.layerScrollConcrolImageView).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.preLayerView).getVisibility());

        thumbnail(editor, 0).performClick();
        PopupWindow popup = latestPopup();
        // With the opacity popup open, back only closes it and the editor stays.
        editor.findViewById(R.id.back).performClick();
        idle();
        assertFalse(popup.isShowing());
        assertFalse(editor.isFinishing());

        editor.findViewById(R.id.back).performClick();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        // With nothing left to close, back asks before leaving, and confirming finishes the
        // editor.
        assertEquals("退出编辑？", shadowOf(exit).getMessage().toString());
        confirm();
        assertTrue(editor.isFinishing());
    }
}
