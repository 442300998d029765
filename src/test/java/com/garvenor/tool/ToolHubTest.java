/*
 * Robolectric tests of the tool hub activity. The first checks that its image buttons and text
 * entries show, and that back must be pressed twice to leave; the second press also deletes a work
 * PNG in the image save directory. The second test points the update check at ReplacementServer
 * and reads the form the hub posts to the verify path. It then follows an offered update through
 * the FileDownloader download to the install Intent. Work finishes on other threads, so the
 * helpers alternate main-looper idling with real sleeps. ReplacementServer's static fields are
 * state shared between tests, which each test sets and restores.
 */
package com.garvenor.tool;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.liulishuo.filedownloader.services.FileDownloadService;
import com.welrodor.xcommon.GlobalConfig;
import com.welrodor.xcommon.utils.ImageSaver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;

import server.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class ToolHubTest {
    /**
     * Key of the version check in ReplacementServer.lastForms. Removing it before each launch lets
     * awaitRequest tell a fresh request from the one left by an earlier launch.
     */
    private static final String VERIFY = "/generalFunction/versionAndroidVerify";
    /**
     * Bytes served as the update's APK. They are compared byte for byte with the file the install
     * Intent points at.
     */
    private static final byte[] APK = "new version".getBytes();

    @Test
    public void hubShowsItsButtonsAndBackTwiceCleansWorkFilesAndFinishes() throws Exception {
        ToolMainActivity hub = Robolectric.buildActivity(ToolMainActivity.class).setup().get();
        for (int id : new int[]{R.id.iv_mat, R.id.iv_search, R.id.iv_mine}) {
            ImageView button = (ImageView) hub.findViewById(id);
            assertEquals(View.VISIBLE, button.getVisibility());
            assertNotNull(button.getDrawable());
        }
        for (int id : new int[]{R.id.tv_layer, R.id.tv_blend, R.id.tv_emoji, R.id.btn_help}) {
            assertTrue(((TextView) hub.findViewById(id)).getText().length() > 0);
        }

        // The file must survive the first back press and be gone after the second, when the hub
        // finishes.
        File work = new File(ImageSaver.getSaveDir(hub), "rgbawork.png");
        assertTrue(work.createNewFile());
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first press is consumed (returns true) and only shows the exit hint toast.
        assertTrue(hub.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(hub.isFinishing());
        assertTrue(work.exists());

        hub.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(hub.isFinishing());
        assertFalse(work.exists());
    }

    @Test
    public void updateCheckOffersANewerVersionAndStaysQuietOtherwise() throws Exception {
        // The server answers at the URL the hub itself uses. The finally block restores
        // latestVersion because it is static and later tests rely on "2.5.3".
        ReplacementServer.start(GlobalConfig.serverUrl);
        try {
            ReplacementServer.latestVersion = "2.6.0";
            ReplacementServer.files.put("tj-2.6.0.apk", APK);
            ReplacementServer.lastForms.remove(VERIFY);
            ToolMainActivity hub = Robolectric.buildActivity(ToolMainActivity.class).setup().get();
            Map<String, String> sent = awaitRequest();
            // The hub reports 2.5.3, and the server's 2.6.0 is newer, so an update must be offered
            // and the dialog title names the new version.
            assertEquals("2.5.3", sent.get("versionNumber"));
            assertEquals("YOUR_AUTHORITY_KEY", sent.get("authorityKey"));
            AlertDialog offer = awaitDialog();
            assertNotNull(offer);
            assertTrue(shadowOf(offer).getTitle().toString().contains("2.6.0"));

            // Accepting downloads the APK through FileDownloader, then opens it for installing.
            Application app = hub.getApplication();
            // Binds FileDownloader's separate-process service inside the test process, so the
            // download can run under Robolectric at all.
            shadowOf(app).setComponentNameAndServiceForBindService(
                    new ComponentName(app, FileDownloadService.SeparateProcessService.class),
                    Robolectric.setupService(FileDownloadService.SeparateProcessService.class).onBind(new Intent()));
            offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            Intent install = null;
            // The download completes on background threads. Each of up to 500 rounds advances the
            // looper by 10 ms and sleeps 10 ms of real time, so the wait is bounded at about 5 s
            // before install would stay null.
            for (int i = 0; i < 500 && install == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
                Thread.sleep(10);
                install = shadowOf(app).getNextStartedActivity();
            }
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertArrayEquals(APK, Files.readAllBytes(new File(install.getData().getPath()).toPath()));

            // Now the server's version equals the hub's. awaitRequest first makes sure the check
            // was answered, so the null from awaitDialog means no offer, not an early look.
            ReplacementServer.latestVersion = "2.5.3";
            ReplacementServer.lastForms.remove(VERIFY);
            Robolectric.buildActivity(ToolMainActivity.class).setup();
            awaitRequest();
            assertNull(awaitDialog());
        } finally {
            ReplacementServer.latestVersion = "2.5.3";
        }
    }

    private static Map<String, String> awaitRequest() throws InterruptedException {
        // Up to 500 rounds of idle plus a 10 ms sleep. Returns null if the request never arrived,
        // which makes the callers' asserts fail there.
        for (int i = 0; i < 500 && !ReplacementServer.lastForms.containsKey(VERIFY); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return ReplacementServer.lastForms.get(VERIFY);
    }

    /** The dialog showing once the answer is in, or null if none shows within a second. */
    private static AlertDialog awaitDialog() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            // Idling runs the callbacks that post the server's answer; 100 rounds of 10 ms give
            // the one-second bound.
            shadowOf(Looper.getMainLooper()).idle();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            if (dialog != null && dialog.isShowing()) {
                return dialog;
            }
            Thread.sleep(10);
        }
        return null;
    }
}
