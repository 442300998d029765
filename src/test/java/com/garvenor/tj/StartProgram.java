/*
 * Loops over the app's screens by following the intents they start. Each round builds the activity
 * for the current intent, idles the main looper and draws its decor view to a PNG. It then polls
 * for the next started intent. When no intent appears within the wait, the loop ends and the
 * replacement server is stopped. Nothing is asserted; the output is printed lines and screenshot
 * files.
 */
package com.garvenor.tj;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.welrodor.xcommon.GlobalConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import server.ReplacementServer;

/**
 * The start command (see README), not a test: starts the replacement server, lets Robolectric
 * create the Application of the manifest, launches the MAIN/LAUNCHER activity and then starts
 * each activity the program itself starts, printing it and saving a screenshot of it under
 * target/screens/, until nothing new starts for five seconds.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {

    @Test
    public void run() throws Exception {
        // The replacement server listens at GlobalConfig.serverUrl for the whole crawl and is
        // stopped only after the loop ends.
        ReplacementServer.start(GlobalConfig.serverUrl);
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        File screens = new File("target/screens");
        screens.mkdirs();

        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // step numbers the screens from 1 and prefixes each screenshot name, so the files sort in
        // start order.
        for (int step = 1; intent != null; step++) {
            Class<? extends Activity> cls =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // The activity is built from the intent the previous screen started, so its extras
            // reach it as in the app.
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            System.out.println("Activity " + step + ": " + cls.getName());
            shadowOf(Looper.getMainLooper()).idle();
            screenshot(activity, new File(screens, step + "-" + cls.getSimpleName() + ".png"));

            intent = null;
            // Each poll advances the looper 100 ms and sleeps 5 ms of real time so background
            // threads can post; 50 empty polls, 5 s of looper time, end the crawl.
            for (int waited = 0; intent == null && waited < 5000; waited += 100) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(5);
                intent = shadowOf(activity).getNextStartedActivity();
            }
        }
        ReplacementServer.stop();
    }

    private static void screenshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Sizes are clamped to at least 1 because createBitmap rejects a zero width or height,
        // which a decor view with no layout reports.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        // Under the NATIVE graphics mode this draw renders real pixels into the bitmap.
        root.draw(new Canvas(bitmap));
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("  screenshot: " + file.getPath());
    }
}
