/*
 * Follows the app's start. The Application sets up GlobalConfig, the downloader helper and
 * ImageLoader, and clears work files from the save directory while keeping registered materials.
 * The launcher LogoActivity fades and then opens FullscreenActivity and finishes. The splash, with
 * no ad to show, opens ToolMainActivity and finishes. Each test reads state Robolectric built from
 * the manifest before the test body ran.
 */
package com.garvenor.tj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.garvenor.tool.ToolMainActivity;
import com.garvenor.tool.module.material.myMT.model.MyMT;
import com.garvenor.tool.module.material.myMT.storage.AllMtDao;
import com.liulishuo.filedownloader.util.FileDownloadHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.welrodor.xcommon.GlobalConfig;
import com.welrodor.xcommon.utils.ImageSaver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartPathTest {

    @Test
    public void appStartSetsUpSdksAndCleansWorkFilesButKeepsMaterials() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric has already created the manifest's Application and run onCreate, so its
        // setup is checked before any call here.
        assertTrue(app instanceof AppContext);
        assertEquals(app, GlobalConfig.appContext);
        assertEquals(app, FileDownloadHelper.getAppContext());
        assertTrue(ImageLoader.getInstance().isInited());

        // What the last run left: a saved material and a work file.
        File dir = new File(ImageSaver.getSaveDir(app));
        File material = new File(dir, "rgbakept.png");
        File work = new File(dir, "rgbawork.jpg");
        // The material is registered in AllMtDao and the work file is not; both sit in the save
        // directory that onCreate cleans.
        assertTrue(material.createNewFile() && work.createNewFile());
        AllMtDao dao = new AllMtDao(app);
        dao.save(new MyMT("rgbakept.png", "1", "1"), "0");
        dao.close();

        // onCreate is called a second time by hand so its cleanup runs over the files just
        // created; afterwards only the registered file must remain.
        app.onCreate();

        assertTrue(material.exists());
        assertFalse(work.exists());
    }

    @Test
    public void logoFadesInThenOpensTheSplashWithoutTransition() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(LogoActivity.class.getName(), launch.getComponent().getClassName());

        LogoActivity logo = Robolectric.buildActivity(LogoActivity.class, launch).setup().get();
        // The fade's end opens the splash.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));

        Intent next = shadowOf(logo).getNextStartedActivity();
        assertEquals(FullscreenActivity.class.getName(), next.getComponent().getClassName());
        // An enter animation id of 0 means no transition animation is pending for the switch.
        assertEquals(0, shadowOf(logo).getPendingTransitionEnterAnimationResourceId());
        assertTrue(logo.isFinishing());
    }

    @Test
    public void splashWithNoAdGoesToTheToolHub() {
        FullscreenActivity splash = Robolectric.buildActivity(FullscreenActivity.class).setup().get();
        assertNotNull(splash.findViewById(R.id.splashcontainer));

        // Running the main looper's queued tasks lets the splash find no ad and move on to the
        // hub.
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(ToolMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
