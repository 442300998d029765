package com.garvenor.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import com.garvenor.community.TJUtils.LoginActivity;
import com.garvenor.community.TJUtils.UserSession;
import com.garvenor.tool.ToolMainActivity;
import com.garvenor.tool.module.layer.activity.LayerActivity;
import com.welrodor.xcommon.GlobalConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import server.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private static final String IS_REGISTER = "/index.php/community/isRegister";

    @Test
    public void platformSignInRegistersOnceThenSignsInToTheSameAccount() throws Exception {
        ReplacementServer.start(GlobalConfig.serverUrl);
        ToolMainActivity hub = Robolectric.buildActivity(ToolMainActivity.class).setup().get();
        SharedPreferences userInfo = hub.getSharedPreferences("tj.userinfo", Context.MODE_PRIVATE);
        LayerActivity layer = openLayerEditor(hub);
        int accounts = ReplacementServer.accounts.size();

        // Nobody is signed in: the editor's VIP lock opens the sign-in screen.
        LoginActivity login = signInScreen(layer);
        ReplacementServer.lastForms.remove(IS_REGISTER);
        login.findViewById(R.id.img_login_check).performClick();
        login.findViewById(R.id.rlayout_qq).performClick();
        idle(login, 20);
        assertFalse(ReplacementServer.lastForms.containsKey(IS_REGISTER));
        assertFalse(login.isFinishing());

        login.findViewById(R.id.img_login_check).performClick();
        login.findViewById(R.id.rlayout_qq).performClick();
        idle(login, 500);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals(accounts + 1, ReplacementServer.accounts.size());
        String userId = userInfo.getString("userID", null);
        Map<String, String> account = ReplacementServer.accounts.get(userId);
        assertEquals("1", ReplacementServer.lastForms.get(IS_REGISTER).get("typeAccount"));
        assertEquals(account.get("token"), userInfo.getString("token", null));
        assertEquals(account.get("nickName"), userInfo.getString("nickname", null));
        assertEquals(account.get("avatar"), userInfo.getString("avatar", null));
        assertEquals(account.get("signature"), userInfo.getString("signature", null));
        assertEquals(userId, UserSession.userId);
        assertEquals(account.get("token"), UserSession.token);
        assertEquals(account.get("nickName"), UserSession.userName);
        assertEquals(account.get("avatar"), UserSession.avatar);
        assertEquals(account.get("signature"), UserSession.signature);

        // Signed out, the same QQ user signs in to the same account, with a new token.
        String firstToken = UserSession.token;
        userInfo.edit().clear().commit();
        login = signInScreen(layer);
        login.findViewById(R.id.rlayout_qq).performClick();
        idle(login, 500);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals(accounts + 1, ReplacementServer.accounts.size());
        assertEquals(userId, userInfo.getString("userID", null));
        assertNotEquals(firstToken, userInfo.getString("token", null));
    }

    /** The hub's layer button, an album pick of a small image, then the editor the hub opens. */
    static LayerActivity openLayerEditor(ToolMainActivity hub) throws Exception {
        Bitmap picked = Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888);
        File file = new File(hub.getCacheDir(), "picked.png");
        FileOutputStream out = new FileOutputStream(file);
        picked.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        hub.findViewById(com.garvenor.tool.R.id.tv_layer).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(hub).getNextStartedActivityForResult();
        shadowOf(hub).getNextStartedActivity();
        shadowOf(hub).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        return Robolectric.buildActivity(LayerActivity.class, shadowOf(hub).getNextStartedActivity()).setup().get();
    }

    static LoginActivity signInScreen(LayerActivity layer) {
        layer.findViewById(com.garvenor.tool.R.id.lockBtn).performClick();
        Intent intent = shadowOf(layer).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    /** Lets the requests run until the screen finishes, for at most steps times 10 ms. */
    static void idle(Activity activity, int steps) throws InterruptedException {
        for (int i = 0; i < steps && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
