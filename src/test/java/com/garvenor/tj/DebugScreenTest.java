/*
 * Runs the debug screen's buttons end to end. It first obtains the Info the album screen returns
 * for a picked PNG: it clicks the album's button, answers the system pick with a file URI and
 * reads the album's result intent. Each debug button must then open the album for result, with
 * request codes 1001 to 1003 in button order. Feeding the saved album answer back must start the
 * matching mat screen with the same Info. The share button starts ShareActivity directly.
 */
package com.garvenor.tj;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;

import com.garvenor.community.main.Ui.ShareActivity;
import com.garvenor.tool.module.album.activity.AlbumMainActivity;
import com.garvenor.tool.module.mat.activity.MatMaskActivity;
import com.garvenor.tool.module.mat.activity.MatMaskWithOutlineActivity;
import com.garvenor.tool.module.mat.activity.MatOutlineActivity;
import com.welrodor.xcommon.tjbitmap.Info;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class DebugScreenTest {

    @Test
    public void eachButtonOpensTheScreenItNamesWithThePickedImage() throws Exception {
        TestActivity test = Robolectric.buildActivity(TestActivity.class).setup().get();
        // The package manager resolves TestActivity's own component, so the class must be declared
        // in the manifest under that name.
        ActivityInfo declared = test.getPackageManager().getActivityInfo(test.getComponentName(), 0);
        assertEquals(TestActivity.class.getName(), declared.name);

        // The album screen's pick, as it answers each button.
        Bitmap picked = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        picked.eraseColor(0xFF8040C0);
        File file = new File(test.getCacheDir(), "debug.png");
        FileOutputStream out = new FileOutputStream(file);
        picked.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        AlbumMainActivity album = Robolectric.buildActivity(AlbumMainActivity.class).setup().get();
        // button3 starts a pick for result; answering it with the file URI makes the album set a
        // result intent whose "info" extra describes the picked image.
        album.findViewById(R.id.button3).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(album).getNextStartedActivityForResult();
        shadowOf(album).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        Intent answer = shadowOf(album).getResultIntent();
        Info info = answer.getParcelableExtra("info");

        int[] buttons = {R.id.button7, R.id.btn_test_mask, R.id.btn_test_mask_with_outline};
        Class<?>[] screens = {MatOutlineActivity.class, MatMaskActivity.class, MatMaskWithOutlineActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            test.findViewById(buttons[i]).performClick();
            ShadowActivity.IntentForResult open = shadowOf(test).getNextStartedActivityForResult();
            assertEquals(AlbumMainActivity.class.getName(), open.intent.getComponent().getClassName());
            // Request codes follow the button order: 1001 for the outline screen, 1002 for mask,
            // 1003 for mask with outline.
            assertEquals(1001 + i, open.requestCode);
            shadowOf(test).receiveResult(open.intent, Activity.RESULT_OK, answer);
            Intent next = shadowOf(test).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // Equal titles show that the Info from the album is passed on to the opened screen.
            assertEquals(info.getTitle(), ((Info) next.getParcelableExtra("info")).getTitle());
        }
        test.findViewById(R.id.btn_share).performClick();
        assertEquals(ShareActivity.class.getName(), shadowOf(test).getNextStartedActivity().getComponent().getClassName());
    }
}
