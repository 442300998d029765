/*
 * Robolectric test of the theme viewer opening community templates, driven by each theme's "stsh"
 * mode. It signs in, seeds a topic, marks three server themes as mode "2", mode "1" and mode "1"
 * with no files, and stores template files for the first two before opening the viewer. The fake
 * server's static themes and files maps carry this setup to the app, so all of it must come before
 * openTheme. The test then walks the pager page by page, and each step reads the next activity the
 * viewer started through started().
 */
package com.garvenor.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garvenor.community.TJBasePage.Ui.ThemeActivity;
import com.garvenor.tool.module.layer.activity.LayerActivity;
import com.garvenor.tool.module.layer.view.layer.LayerLayout;
import com.garvenor.tool.module.material.activity.CollectMTActivity;
import com.welrodor.xcommon.tjbitmap.Info;
import com.welrodor.xcommon.tjbitmap.TJBitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import server.ReplacementServer;

/** A community template opened from the theme viewer (TemplateLoader), by the theme's mode. */
@RunWith(RobolectricTestRunner.class)
public class CommunityTemplateTest {
    /**
     * Shared helper that starts the hub, signs in and opens the theme viewer for this test.
     */
    final TopicPagesTest pages = new TopicPagesTest();

    @Test
    public void theThemeViewerOpensATemplateByItsModeOrTellsOfATimeout() throws Exception {
        pages.startHub();
        String me = pages.signIn();
        TopicPagesTest.seedTopic("模板", me, 3, 0);
        // The indices below need the seeded topic to leave at least three themes on the server.
        List<Map<String, String>> themes = ReplacementServer.themes;
        // Newest first in the viewer: mode "2", then mode "1", then mode "1" with no template stored.
        Map<String, String> layers = themes.get(2), background = themes.get(1), missing = themes.get(0);
        layers.put("stsh", "2");
        background.put("stsh", "1");
        missing.put("stsh", "1");
        // Each template gets its own colour pair so that pixel checks can tell background from
        // layer and one theme from the other.
        storeTemplate(layers.get("thid"), Color.GREEN, Color.BLUE);
        storeTemplate(background.get("thid"), Color.CYAN, Color.MAGENTA);
        ThemeActivity theme = pages.openTheme();

        // Mode "2", saved as material: the collect screen gets the template's images.
        ViewPager pager = theme.findViewById(R.id.vp_theme_picture);
        TopicPagesTest.idle(() -> pager.getChildAt(0) != null && pager.getChildAt(0).isLongClickable());
        pager.getChildAt(0).performLongClick();
        // Item 1 of the long-press dialog is the choice this test expects to start the collect
        // screen.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent collect = started(theme, CollectMTActivity.class);
        assertEquals(me, collect.getStringExtra("userId"));
        List<Info> infos = collect.getParcelableArrayListExtra("infos");
        assertEquals("bg" + layers.get("thid"), infos.get(0).getTitle());
        // Index 1 is the image layer, so it carries layerColor, which is BLUE for this theme.
        assertEquals(Color.BLUE, new TJBitmap(infos.get(1)).getBitmap().getPixel(0, 0));
        CollectMTActivity collectScreen = Robolectric.buildActivity(CollectMTActivity.class, collect).setup().get();
        // Two children, one per Info: the background and the single image layer in the stored XML.
        assertEquals(2, ((ViewGroup) collectScreen.findViewById(com.garvenor.tool.R.id.collectionLayout)).getChildCount());

        // Mode "2", copied: the layer editor opens the whole template.
        theme.findViewById(R.id.llayout_theme_copy).performClick();
        Intent whole = started(theme, LayerActivity.class);
        // This intent passes only the XML file name, thid + ".xml", without the template/ prefix.
        assertEquals(2, whole.getIntExtra("from", 0));
        assertEquals(layers.get("thid") + ".xml", whole.getStringExtra("xml"));
        LayerActivity editor = Robolectric.buildActivity(LayerActivity.class, whole).setup().get();
        LayerLayout layout = editor.findViewById(com.garvenor.tool.R.id.layerLayout);
        // The layout loads asynchronously, and only the one image layer becomes a layer view. The
        // background goes to bgImageView instead.
        TopicPagesTest.idle(() -> layout.getLayerViews().size() == 1);
        ImageView shown = editor.findViewById(com.garvenor.tool.R.id.bgImageView);
        assertEquals(Color.GREEN, ((BitmapDrawable) shown.getDrawable()).getBitmap().getPixel(0, 0));

        // Mode "1": its XML and images are downloaded and the editor opens on its background.
        pager.setCurrentItem(1);
        theme.findViewById(R.id.llayout_theme_copy).performClick();
        // For mode "1" the intent carries a single background Info rather than an XML name.
        Info info = started(theme, LayerActivity.class).getParcelableExtra("info");
        assertEquals("bg" + background.get("thid"), info.getTitle());
        assertEquals(Color.CYAN, new TJBitmap(info).getBitmap().getPixel(0, 0));
        // The layer image is checked by building an Info from its title, which shows that it was
        // downloaded and stored locally as well.
        assertEquals(Color.MAGENTA, new TJBitmap(new Info("fg" + background.get("thid"), 1)).getBitmap().getPixel(0, 0));

        // No template on the server: after 30 s the wait ends with a toast.
        pager.setCurrentItem(2);
        theme.findViewById(R.id.llayout_theme_copy).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // No template/ files exist for this thid, so only moving the clock 30 s ends the wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("连接超时", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Nothing was started, so the timeout path did not fall through to the editor.
        assertNull(shadowOf(theme).getNextStartedActivity());
    }

    /** A theme's template as the cloud keeps it: its XML (a background and one image layer) and their images. */
    static void storeTemplate(String thid, int backgroundColor, int layerColor) {
        // The bg/fg titles in the XML match the rgbabg/rgbafg image names, which lets the app find
        // each layer's image.
        ReplacementServer.files.put("template/" + thid + ".xml", ("<TJTemplate><TJBackgroundLayer width=\"8\" height=\"6\" title=\"bg"
                + thid + "\" flip=\"0\" imageType=\"1\"/><TJImageLayer width=\"4\" height=\"3\" title=\"fg" + thid + "\" centerX=\"4\" "
                + "centerY=\"3\" angle=\"0\" transparency=\"1\" imageType=\"1\" flip=\"0\"/></TJTemplate>").getBytes(StandardCharsets.UTF_8));
        ReplacementServer.files.put("template/rgbabg" + thid + ".png", TopicPagesTest.png(backgroundColor));
        ReplacementServer.files.put("template/rgbafg" + thid + ".png", TopicPagesTest.png(layerColor));
    }

    /** Waits for the activity the theme viewer starts, and checks that it is the given screen. */
    static Intent started(ThemeActivity theme, Class<?> screen) throws InterruptedException {
        // peek leaves the intent queued; the next line takes it, so a later call sees only newer
        // starts.
        TopicPagesTest.idle(() -> shadowOf(theme).peekNextStartedActivity() != null);
        Intent intent = shadowOf(theme).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
