/*
 * Drives the layer editor from the tool hub: a picked picture opens LayerActivity, an album image
 * layer and a text layer are added, and saving writes a template XML. OperationXML.parserXML then
 * reads that file, and each layer's attributes are checked against the live views and layout.
 * Robolectric shadows answer each activity started for result, and the main looper is polled until
 * the layout has a width and the XML exists.
 */
package com.garvenor.community.tjxmlutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.garvenor.tool.R;
import com.garvenor.tool.ToolMainActivity;
import com.garvenor.tool.module.layer.activity.LayerActivity;
import com.garvenor.tool.module.layer.view.layer.LayerLayout;
import com.garvenor.tool.module.layer.view.layer.LayerView;
import com.garvenor.tool.module.layer.view.layer.TextLayerView;
import com.welrodor.xcommon.tjbitmap.Info;
import com.welrodor.xcommon.tjbitmap.TJBitmap;
import com.welrodor.xcommon.utils.ImageSaver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TemplateXmlTest {

    /**
     * Opens the add-layer dialog and taps an entry: the test uses 0 for an image from the album
     * and 1 for a text layer.
     */
    private static void addLayer(LayerActivity editor, int item) {
        editor.findViewById(R.id.addLayerBtn).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
    }

    @Test
    public void theEditorsSaveWritesItsLayersAsTemplateXmlThatParsesBack() throws Exception {
        // The hub's pick opens the editor on a picture.
        ToolMainActivity hub = Robolectric.buildActivity(ToolMainActivity.class).setup().get();
        Bitmap picture = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xFF2060C0);
        // Writes the picture as a PNG file in the cache, so the URI handed back for the pick
        // points to a real file.
        File file = new File(hub.getCacheDir(), "picked.png");
        FileOutputStream out = new FileOutputStream(file);
        picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        hub.findViewById(R.id.tv_layer).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(hub).getNextStartedActivityForResult();
        // Robolectric records a start for result in the plain started-activity list as well.
        // Taking it off here leaves the editor's intent as the next one read.
        shadowOf(hub).getNextStartedActivity();
        // Returns the picked file's URI as the result, and the hub then starts the editor with it.
        shadowOf(hub).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        Intent edit = shadowOf(hub).getNextStartedActivity();
        LayerActivity editor = Robolectric.buildActivity(LayerActivity.class, edit).setup().get();
        LayerLayout layout = (LayerLayout) editor.findViewById(R.id.layerLayout);
        // Polls for up to 100 rounds of 20 ms until the layout has a width, because the background
        // size written to the XML comes from it.
        for (int i = 0; i < 100 && layout.getLayerLayoutWidth() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // An image layer from the album, then a text layer.
        addLayer(editor, 0);
        ShadowActivity.IntentForResult album = shadowOf(editor).getNextStartedActivityForResult();
        Bitmap photo = Bitmap.createBitmap(10, 20, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xFFC03020);
        Info photoInfo = new TJBitmap(photo, 0).getInfo();
        // The album result carries the chosen image as the "info" extra, saved with type 0.
        shadowOf(editor).receiveResult(album.intent, Activity.RESULT_OK, new Intent().putExtra("info", photoInfo));
        addLayer(editor, 1);
        // Layer views are held in the order they were added: the image at 0 and the text at 1.
        List<LayerView> held = layout.getLayerViews();
        TextView text = ((TextLayerView) held.get(1)).getTextView();

        // Saving writes the composite and, beside it, the template XML.
        File xml = new File(ImageSaver.getSaveDir(editor) + "c0m0.xml");
        // The file is deleted first, so the poll below waits for this save's output and not for an
        // older file.
        xml.delete();
        editor.findViewById(R.id.shareBtn).performClick();
        for (int i = 0; i < 200 && !xml.exists(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // parserXML returns one attribute map per node, in document order, with the node's tag
        // under "nodeName": the background, then the image, then the text.
        List<Map<String, String>> read = OperationXML.parserXML(xml.getPath());
        assertEquals(3, read.size());
        Map<String, String> background = read.get(0), image = read.get(1), label = read.get(2);
        assertEquals("TJBackgroundLayer", background.get("nodeName"));
        assertEquals(((Info) edit.getParcelableExtra("info")).getTitle(), background.get("title"));
        // The background takes the layout's size, not the picture's 60x40.
        assertEquals("" + layout.getLayerLayoutWidth(), background.get("width"));
        assertEquals("" + layout.getLayerLayoutHeight(), background.get("height"));

        assertEquals("TJImageLayer", image.get("nodeName"));
        assertEquals(photoInfo.getTitle(), image.get("title"));
        assertEquals("0", image.get("imageType"));
        assertEquals("" + held.get(0).getLayerWidth(), image.get("width"));
        // centerX is the x of the layer's offset point, written as a decimal string.
        assertEquals("" + held.get(0).getOffsetPoint().x, image.get("centerX"));
        assertEquals("0", image.get("flip"));

        assertEquals("TJTextLayer", label.get("nodeName"));
        assertEquals(text.getText().toString(), label.get("nodeValue"));
        // The colour is written as "#" plus Integer.toHexString, which gives lower case with no
        // padding, so opaque black becomes "#ff000000".
        assertEquals("#" + Integer.toHexString(text.getCurrentTextColor()), label.get("fontColor"));
        // fontSize is the float text size written as a string, so it keeps its ".0".
        assertEquals("" + text.getTextSize(), label.get("fontSize"));
        assertEquals("DEFAULT", label.get("fontName"));
        // Each layer's title names the image saved for it, so the template opens again.
        assertNotNull(new TJBitmap(new Info(label.get("title"), 1)).getBitmap());
    }
}
