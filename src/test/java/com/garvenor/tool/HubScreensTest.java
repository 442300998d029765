/*
 * Drives the tool hub screen under Robolectric and follows each tap into the screen it opens,
 * checking what that screen shows or returns. The layer test writes a small solid-colour PNG into
 * the cache directory and returns its file URI as the pick result, first to the hub and then to
 * the album screen, and compares pixels on the far side. The help test goes from the hub to the
 * tutorial list, then to the web page and its title. The emoji test checks the download button
 * with and without an activity that can open the store link.
 */
package com.garvenor.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.webkit.WebView;

import com.garvenor.tool.module.album.activity.AlbumMainActivity;
import com.garvenor.tool.module.common.help.HelpActivity;
import com.garvenor.tool.module.common.web.WebActivity;
import com.garvenor.tool.module.layer.activity.LayerActivity;
import com.garvenor.tool.module.moji.MojiActivity;
import com.welrodor.xcommon.GlobalConfig;
import com.welrodor.xcommon.tjbitmap.Info;
import com.welrodor.xcommon.tjbitmap.TJBitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class HubScreensTest {

    /**
     * Builds a fresh, fully set-up hub, taps the view with that id and returns the intent the tap
     * started, or null if it started none.
     */
    private static Intent clickOnHub(int id) {
        ToolMainActivity hub = Robolectric.buildActivity(ToolMainActivity.class).setup().get();
        hub.findViewById(id).performClick();
        return shadowOf(hub).getNextStartedActivity();
    }

    @Test
    public void layerPickOpensTheEditorWithThePickedImage() throws Exception {
        // A 6x4 bitmap filled with one opaque colour, so any pixel read later must match that
        // colour whatever position or scaling applies.
        Bitmap picked = Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888);
        picked.eraseColor(0xFF20A040);
        ToolMainActivity hub = Robolectric.buildActivity(ToolMainActivity.class).setup().get();
        // The PNG goes into the hub's cache directory so that its file URI can be handed back as
        // the picked image.
        File file = new File(hub.getCacheDir(), "picked.png");
        FileOutputStream out = new FileOutputStream(file);
        picked.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();

        // The hub picks, then hands the picked info on to the layer editor, which shows it.
        hub.findViewById(R.id.tv_layer).performClick();
        // The tap must start a for-result pick of any image type with request code 0xffff; the
        // result below is routed back through this same intent.
        ShadowActivity.IntentForResult pick = shadowOf(hub).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        assertEquals(0xffff, pick.requestCode);
        // Robolectric also records a for-result start in the plain started-activity queue, so this
        // drops the pick intent; without it the call below would return the pick again instead of
        // the editor intent.
        shadowOf(hub).getNextStartedActivity();
        shadowOf(hub).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        Intent edit = shadowOf(hub).getNextStartedActivity();
        assertEquals(LayerActivity.class.getName(), edit.getComponent().getClassName());
        // Rebuilds the bitmap from the Info extra and reads pixel (3,2), inside the 6x4 image, to
        // prove the picked pixels travelled with the intent.
        assertEquals(0xFF20A040, new TJBitmap(hub, (Info) edit.getParcelableExtra("info")).getBitmap().getPixel(3, 2));
        LayerActivity layer = Robolectric.buildActivity(LayerActivity.class, edit).setup().get();
        ImageView background = (ImageView) layer.findViewById(R.id.bgImageView);
        // The background drawable is set after setup, so this polls up to 100 times, sleeping 20
        // ms and running pending main-looper tasks each round (about two seconds at most), until
        // it appears.
        for (int i = 0; i < 100 && background.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The centre pixel is read because the shown bitmap need not keep the 6x4 size of the
        // source.
        Bitmap shown = ((BitmapDrawable) background.getDrawable()).getBitmap();
        assertEquals(0xFF20A040, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));

        // The album screen, where the program opens it, picks through the same ImagePicker.
        AlbumMainActivity album = Robolectric.buildActivity(AlbumMainActivity.class).setup().get();
        album.findViewById(R.id.button3).performClick();
        pick = shadowOf(album).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(album).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));

        // A successful pick finishes the album screen with RESULT_OK and an "info" extra; a width
        // of 6 shows the image came back at its own size.
        assertTrue(album.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(album).getResultCode());
        Info info = shadowOf(album).getResultIntent().getParcelableExtra("info");
        Bitmap held = new TJBitmap(album, info).getBitmap();
        assertEquals(6, held.getWidth());
        assertEquals(0xFF20A040, held.getPixel(3, 2));
    }

    @Test
    public void helpListsThreeTutorialsAndARowOpensItsPageWithItsTitle() {
        Intent intent = clickOnHub(R.id.btn_help);
        assertEquals(HelpActivity.class.getName(), intent.getComponent().getClassName());
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class, intent).setup().get();
        ListView list = (ListView) help.findViewById(R.id.lv_content);
        ListAdapter adapter = list.getAdapter();
        assertEquals(3, adapter.getCount());
        View row = adapter.getView(1, null, list);
        // Row 1 is the second of the three tutorials; its description view carries the tutorial's
        // title.
        assertEquals("抠图-轮廓教程", ((TextView) row.findViewById(R.id.tv_discript)).getText().toString());

        // Position 1 and id 1 match the row inflated above, so the click opens that same tutorial.
        list.performItemClick(row, 1, 1);
        Intent open = shadowOf(help).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), open.getComponent().getClassName());
        // The expected address is the configured server root plus the tutorial's relative path;
        // the web screen must receive and load exactly this string.
        String url = GlobalConfig.serverUrl + "tutorial/20170418/outline.html";
        assertEquals(url, open.getStringExtra("url"));

        WebActivity web = Robolectric.buildActivity(WebActivity.class, open).setup().get();
        WebView webView = (WebView) web.findViewById(R.id.webview);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        // The page reports its title as the WebView loads it.
        shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, "抠图-轮廓教程");
        assertEquals("抠图-轮廓教程", ((TextView) web.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void emojiWithoutTheAppOffersTheStorePageOrATipWithoutAStore() {
        Intent intent = clickOnHub(R.id.tv_emoji);
        assertEquals(MojiActivity.class.getName(), intent.getComponent().getClassName());
        MojiActivity moji = Robolectric.buildActivity(MojiActivity.class, intent).setup().get();

        // With activity checking on, Robolectric throws ActivityNotFoundException for an intent
        // that no activity resolves, so this first tap finds no store and the screen falls back to
        // the tip toast.
        shadowOf(moji.getApplication()).checkActivities(true);
        moji.findViewById(R.id.btn_download).performClick();
        assertEquals("在应用商店搜索‘表情总动员’即可下载", ShadowToast.getTextOfLatestToast());

        Uri market = Uri.parse("market://details?id=com.mojishot.app");
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "com.android.vending";
        store.activityInfo.name = "com.android.vending.AssetBrowserActivity";
        // Registering a resolving activity for the VIEW intent on the market URI lets the second
        // tap start it; only the intent's data URI is checked, not its component.
        shadowOf(moji.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, market), store);
        moji.findViewById(R.id.btn_download).performClick();
        assertEquals(market, shadowOf(moji).getNextStartedActivity().getData());
    }
}
