/*
 * Tests the app's cloud transfers against ReplacementServer, which is started on
 * GlobalConfig.serverUrl before each test. The tests seed and inspect its static files map (keys
 * such as "template/name" or "expression/name") and its materialBackups map. Each test starts work
 * with a click or a manager call, then spins the main looper through await until the expected
 * files, listener events, list rows or toast appear, because the transfers finish on other threads
 * and pollers. The helpers build layer attribute maps, small single-colour images, PNG bytes,
 * backup entries and a recording DownloadListener.
 */
package com.garvenor.community.tjxmlutil;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garvenor.community.R;
import com.garvenor.community.TJUtils.ExpressionImageUtils;
import com.garvenor.community.TJUtils.UserSession;
import com.garvenor.tool.module.material.activity.MyCollectionActivity;
import com.garvenor.tool.module.material.myMT.model.MyMT;
import com.garvenor.tool.module.material.myMT.service.MyMtManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welrodor.xcommon.GlobalConfig;
import com.welrodor.xcommon.model.EffectLayer;
import com.welrodor.xcommon.model.RectLayer;
import com.welrodor.xcommon.model.TJLayer;
import com.welrodor.xcommon.model.TextStyle;
import com.welrodor.xcommon.repository.DownloadListener;
import com.welrodor.xcommon.repository.LayersCallback;
import com.welrodor.xcommon.tjbitmap.Info;
import com.welrodor.xcommon.tjbitmap.TJBitmap;
import com.welrodor.xcommon.utils.ImageSaver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import server.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class CloudFilesTest {
    private Application app;

    /**
     * Runs before every test, so each test talks to a server that is already listening. The
     * Robolectric application it keeps is the context that the manager calls use.
     */
    @Before
    public void startServer() throws Exception {
        ReplacementServer.start(GlobalConfig.serverUrl);
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * UserSession holds the user in static fields, and only the material test sets them, so
     * clearing them here keeps a signed-in state out of the tests that follow.
     */
    @After
    public void signOut() {
        UserSession.userId = null;
        UserSession.token = null;
    }

    /** Runs the main thread (its clock too, for the pollers) until done holds, for at most 10 s. */
    static void await(Callable<Boolean> done) throws Exception {
        // Each round moves the main looper's clock on 100 ms, which fires delayed pollers, and
        // sleeps 10 ms of real time so background threads can make progress. The loop stops as
        // soon as done holds, so the assert below reads the condition a second time.
        for (int i = 0; i < 1000 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue(done.call());
    }

    /**
     * Builds one layer entry in the form createCollageXML writes: a fixed 40x30 size and no flip.
     * The title and type come from the image's Info, so the XML names the file saved for that
     * image, and the type is turned into a string by concatenation.
     */
    static Map<String, String> layer(String nodeName, Info info) {
        Map<String, String> layer = new HashMap<String, String>();
        layer.put("nodeName", nodeName);
        layer.put("width", "40");
        layer.put("height", "30");
        layer.put("title", info.getTitle());
        layer.put("imageType", "" + info.getType());
        layer.put("flip", "0");
        return layer;
    }

    /**
     * Saves a 6x6 bitmap of one colour through TJBitmap and returns its Info. The test below
     * expects a type 0 image to be saved as "rgba" + title + ".jpg" and a type 1 image as "rgba" +
     * title + ".png" in the ImageSaver folder.
     */
    static Info image(int color, int type) {
        Bitmap bitmap = Bitmap.createBitmap(6, 6, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return new TJBitmap(bitmap, type).getInfo();
    }

    @Test
    public void theDebugScreenUploadsATemplateWithItsImagesAndDownloadsAndParsesItAgain() throws Exception {
        // btn6 has to run before the XML is written, because it creates the tool folder under the
        // cache directory that createCollageXML writes into.
        MainActivity2 screen = Robolectric.buildActivity(MainActivity2.class).setup().get();
        screen.findViewById(R.id.btn6).performClick();
        String tool = screen.getCacheDir() + "/tool/";
        assertTrue(new File(tool).isDirectory());

        // A template of a background and an image layer, in the tool folder.
        Info background = image(0xFF3070B0, 0), photo = image(0xFFB03070, 1);
        ArrayList<Map<String, String>> layers = new ArrayList<Map<String, String>>();
        layers.add(layer("TJBackgroundLayer", background));
        layers.add(layer("TJImageLayer", photo));
        OperationXML.createCollageXML(screen, tool + "1469777113574c0m0.xml", layers);
        File saveDir = new File(ImageSaver.getSaveDir(screen));
        // The XML stays in the tool folder, while the two images live in the save folder: the type
        // 0 background as a .jpg and the type 1 photo as a .png.
        final String[] files = {"1469777113574c0m0.xml", "rgba" + background.getTitle() + ".jpg", "rgba" + photo.getTitle() + ".png"};

        // Upload: the XML and each image it names go to the cloud's template folder.
        screen.findViewById(R.id.btn3).performClick();
        // Waits until all three names exist under template/ and OperationXML.isStop reads false.
        await(() -> ReplacementServer.files.keySet().containsAll(Arrays.asList("template/" + files[0], "template/" + files[1],
                "template/" + files[2])) && !OperationXML.isStop);
        // Checks the bytes as well as the names: the XML is compared with its tool-folder copy,
        // and each image in the loop below with its save-folder copy.
        assertArrayEquals(Files.readAllBytes(new File(tool + files[0]).toPath()), ReplacementServer.files.get("template/" + files[0]));
        for (int i = 1; i < files.length; i++) {
            assertArrayEquals(Files.readAllBytes(new File(saveDir, files[i]).toPath()), ReplacementServer.files.get("template/" + files[i]));
        }

        // Opened again, the screen's cloud download (of its own template name) brings the XML and
        // its missing images.
        screen = Robolectric.buildActivity(MainActivity2.class).setup().get();
        // Serves the uploaded XML under the fixed name that btn7 downloads. The two images are
        // then deleted locally, so the download has to fetch them from template/.
        ReplacementServer.files.put("template/1469282608229c1000116m1000116.xml", ReplacementServer.files.get("template/" + files[0]));
        new File(saveDir, files[1]).delete();
        new File(saveDir, files[2]).delete();
        screen.findViewById(R.id.btn7).performClick();
        // The two image files reappearing in the save folder marks the end of the download.
        await(() -> !OperationXML.isStop && new File(saveDir, files[1]).exists() && new File(saveDir, files[2]).exists());
        // The downloaded XML lands in the save folder, not in the tool folder.
        assertTrue(new File(saveDir, "1469282608229c1000116m1000116.xml").exists());
        assertArrayEquals(ReplacementServer.files.get("template/" + files[2]), Files.readAllBytes(new File(saveDir, files[2]).toPath()));

        // Parse lists the images that template names.
        OperationXML.createCollageXML(screen, tool + "1469282608229c1000116m1000116.xml", layers);
        screen.findViewById(R.id.btn1).performClick();
        // stringList holds the image file names in layer order: the background .jpg first, then
        // the photo .png.
        assertEquals(Arrays.asList(files[1], files[2]), screen.stringList);
    }

    /**
     * Encodes a 5x5 bitmap of one colour as a lossless PNG, so a decoded pixel gives the colour
     * back exactly; the face check relies on this.
     */
    static byte[] png(int color) {
        Bitmap bitmap = Bitmap.createBitmap(5, 5, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    @Test
    public void expressionTemplatesAreListedDownloadedWithTheirImagesAndTheirLayersLoaded() throws Exception {
        // The server holds one expression template: a background, a material and a face layer.
        ReplacementServer.files.put("expression/smile.xml", ("<TJTemplate>"
                + "<TJBackgroundLayer width=\"300\" height=\"200\" imageType=\"0\" flip=\"0\"/>"
                + "<TJMaterialLayer width=\"80\" height=\"60\" title=\"hat\" imageType=\"1\" centerX=\"150\" centerY=\"40\" angle=\"0.5\" flip=\"0\"/>"
                + "<TJFaceLayer width=\"120\" height=\"140\" title=\"face\" imageType=\"1\" leftEyeCenterX=\"110\" leftEyeCenterY=\"90\" rightEyeCenterX=\"170\" rightEyeCenterY=\"92\" flip=\"1\"/>"
                + "</TJTemplate>").getBytes("UTF-8"));
        // Image files are keyed "rgba" + title + ".png" to match the titles hat and face in the
        // XML. The background layer has no title, so no image is served for it.
        ReplacementServer.files.put("expression/rgbahat.png", png(0xFFE0A000));
        ReplacementServer.files.put("expression/rgbaface.png", png(0xFF00A0E0));

        // The list: each template's preview image and XML, not yet downloaded.
        TemplateManager templates = new TemplateManager();
        final List<List<TextStyle>> listed = new ArrayList<List<TextStyle>>();
        // Here the listing reuses TextStyle: text holds the preview URL, fontName holds the XML
        // name, and isBold is false before any download.
        templates.fetchLayers(app, new LayersCallback() {
            @Override
            public void onLayersLoaded(List<TextStyle> layers) {
                listed.add(layers);
            }
        });
        await(() -> !listed.isEmpty());
        // Takes the last entry of the first list delivered; its preview is a .jpg with the XML's
        // base name under files/expression/.
        TextStyle smile = listed.get(0).get(listed.get(0).size() - 1);
        assertEquals(GlobalConfig.serverUrl + "files/expression/smile.jpg", smile.getText());
        assertEquals("smile.xml", smile.getFontName());
        assertFalse(smile.isBold());

        // The download brings the XML and the layers' images, then the template can start.
        final List<String> heard = new ArrayList<String>();
        DownloadListener listener = recording(heard);
        templates.downloadLayers(app, "smile.xml", listener);
        await(() -> heard.contains("start"));
        // Only the last three events are checked. The last two progress values come before
        // onStart, and no "complete" appears among them.
        assertEquals(Arrays.asList("66", "100", "start"), heard.subList(heard.size() - 3, heard.size()));
        assertTrue(TemplateManager.isTemplateDownloaded(app, "smile.xml"));
        String saveDir = ImageSaver.getSaveDir(app);
        // The face image can be read back by its title alone through TJBitmap, and its pixel
        // equals the served PNG colour, so it was stored under that title.
        assertEquals(0xFF00A0E0, new TJBitmap(new Info("face", 1)).getBitmap().getPixel(2, 2));
        // The hat image is also kept in the expression folder under its served file name.
        assertTrue(new File(ExpressionImageUtils.getExpressionDir(app) + "rgbahat.png").exists());

        // Its layers, as the template gives them.
        List<TJLayer> layers = templates.loadLayers(saveDir + "smile.xml");
        assertEquals(3, layers.size());
        assertEquals("300", layers.get(0).getWidth());
        assertNull(layers.get(0).getTitle());
        EffectLayer hat = (EffectLayer) layers.get(1);
        assertEquals("hat", hat.getTitle());
        // Attributes map onto TJLayer getters with other names. The hat's centerX is read through
        // getBrightness and its angle through getRotation, while the face's leftEyeCenterX comes
        // back from getLeft and its rightEyeCenterY from getBottom. Values stay as the XML
        // strings.
        assertEquals("150", hat.getBrightness());
        assertEquals("0.5", hat.getRotation());
        RectLayer face = (RectLayer) layers.get(2);
        assertEquals("110", face.getLeft());
        assertEquals("92", face.getBottom());
        assertEquals("1", face.getFlip());

        // Downloaded once, it starts at once from the copy kept.
        heard.clear();
        // Nothing is awaited here: once the template is kept locally, onStart arrives during the
        // call itself, with no progress events.
        templates.downloadLayers(app, "smile.xml", listener);
        assertEquals(Arrays.asList("start"), heard);
    }

    @Test
    public void aTemplateWithNoLayerImageToFetchStillCompletesItsDownload() throws Exception {
        // A background-only template: its one layer names no image, so none is loaded.
        ReplacementServer.files.put("expression/plain.xml",
                "<TJTemplate><TJBackgroundLayer width=\"300\" height=\"200\" imageType=\"0\" flip=\"0\"/></TJTemplate>".getBytes("UTF-8"));
        TemplateManager templates = new TemplateManager();
        final List<List<TextStyle>> listed = new ArrayList<List<TextStyle>>();
        // LayersCallback has a single method, so the list's add method serves as the callback. The
        // listing is awaited before the download, as in the test above.
        templates.fetchLayers(app, listed::add);
        await(() -> !listed.isEmpty());

        final List<String> heard = new ArrayList<String>();
        templates.downloadLayers(app, "plain.xml", recording(heard));
        // Waits for the first event and then expects it to be the only one: a template with no
        // images brings neither progress nor completion, only the start.
        await(() -> !heard.isEmpty());
        assertEquals(Arrays.asList("start"), heard);
        assertTrue(TemplateManager.isTemplateDownloaded(app, "plain.xml"));
    }

    /** The rows of the "my material" screen, as "group:count". */
    static List<String> groupRows(MyCollectionActivity screen) {
        // Only the ListView's current child views are read, so rows that have not been laid out
        // are not counted. Each row is its group name text, a colon and its total text.
        ListView list = (ListView) screen.findViewById(com.garvenor.tool.R.id.collectionListView);
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(com.garvenor.tool.R.id.groupName)).getText() + ":"
                    + ((TextView) list.getChildAt(i).findViewById(com.garvenor.tool.R.id.totalTextView)).getText());
        }
        return rows;
    }

    /** The "my material" screen of the signed-in user, with an item of its more menu tapped. */
    static MyCollectionActivity openMyMaterial(Application app, int menuItem) {
        Intent intent = new Intent(app, MyCollectionActivity.class).putExtra("userId", UserSession.userId);
        MyCollectionActivity screen = Robolectric.buildActivity(MyCollectionActivity.class, intent).setup().get();
        // Idling lets the screen's first load of groups run before the menu is opened.
        shadowOf(Looper.getMainLooper()).idle();
        // The more button shows its menu in a window of its own. That window is found as the last
        // view held by the shadow WindowManager, and the menu item is clicked inside it.
        screen.findViewById(com.garvenor.tool.R.id.moreOperationBtn).performClick();
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(screen.getWindowManager())).getViews();
        windows.get(windows.size() - 1).findViewById(menuItem).performClick();
        return screen;
    }

    @Test
    public void materialGroupsAreBackedUpToTheCloudAndDownloadedAgain() throws Exception {
        // What the sign-in leaves, and two materials: one in the group 旅行, both among all.
        UserSession.userId = "10077";
        UserSession.token = "token-10077";
        // The user ID is also written to the "tj.userinfo" preferences under "userID", beside the
        // static session fields.
        app.getSharedPreferences("tj.userinfo", Context.MODE_PRIVATE).edit().putString("userID", UserSession.userId).commit();
        Info red = image(0xFFD02020, 1), blue = image(0xFF2020D0, 1);
        final String redFile = "rgba" + red.getTitle() + ".png", blueFile = "rgba" + blue.getTitle() + ".png";
        MyMtManager materials = new MyMtManager(app, UserSession.userId);
        materials.addGroup("旅行");
        // The blue material has an empty group, so it is counted only under 全部. The 旅行 group is
        // added first so the red material can be saved into it.
        materials.saveMyMts(Arrays.asList(new MyMT(redFile, "1", "旅行", true), new MyMT(blueFile, "1", "", true)));
        File saveDir = new File(ImageSaver.getSaveDir(app));
        byte[] redBytes = Files.readAllBytes(new File(saveDir, redFile).toPath());

        // Upload: each file once to the cloud, then the list of each group's files to the server.
        ReplacementServer.materialBackups.remove(UserSession.userId);
        // The user's backup entry was removed just before this, so the list read below can only
        // come from this upload.
        openMyMaterial(app, com.garvenor.tool.R.id.upload);
        // Completion is known only by the toast text, so the test polls for 素材同步成功.
        await(() -> "素材同步成功".equals(ShadowToast.getTextOfLatestToast()));
        assertArrayEquals(redBytes, ReplacementServer.files.get("template/" + redFile));
        assertTrue(ReplacementServer.files.containsKey("template/" + blueFile));
        // The backup is a JSON list of {file, group} maps with one entry per file in each group,
        // so red appears twice (旅行 and 全部) and blue once, three in all.
        List<Map<String, String>> kept = new Gson().fromJson(ReplacementServer.materialBackups.get(UserSession.userId),
                new TypeToken<List<Map<String, String>>>() {}.getType());
        assertEquals(3, kept.size());
        assertTrue(kept.contains(material(redFile, "旅行")));
        assertTrue(kept.contains(material(redFile, "全部")));
        assertTrue(kept.contains(material(blueFile, "全部")));

        // On a device without them, the download brings the files back into their groups.
        new File(saveDir, redFile).delete();
        new File(saveDir, blueFile).delete();
        // Dropping the my_mt_db database along with the files leaves no local record, so the
        // groups and their counts must be rebuilt from the backup.
        app.deleteDatabase("my_mt_db");
        final MyCollectionActivity screen = openMyMaterial(app, com.garvenor.tool.R.id.download);
        // Rows come in this order: 全部 with both files, then 旅行 with one.
        await(() -> groupRows(screen).equals(Arrays.asList("全部:2", "旅行:1")));
        assertArrayEquals(redBytes, Files.readAllBytes(new File(saveDir, redFile).toPath()));
        assertTrue(new File(saveDir, blueFile).exists());
    }

    /**
     * Builds a map shaped like one backup entry, so contains() on the parsed list compares by map
     * equality.
     */
    static Map<String, String> material(String file, String group) {
        Map<String, String> material = new HashMap<String, String>();
        material.put("file", file);
        material.put("group", group);
        return material;
    }

    /** A download listener that writes down what it hears. */
    private static DownloadListener recording(final List<String> heard) {
        // Each callback appends in the order it is heard, and progress is written as its decimal
        // value, so tests can compare whole sequences.
        return new DownloadListener() {
            public void onStart() {
                heard.add("start");
            }

            public void onProgress(int progress) {
                heard.add("" + progress);
            }

            public void onComplete() {
                heard.add("complete");
            }
        };
    }
}
