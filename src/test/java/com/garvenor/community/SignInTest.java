/*
 * Robolectric tests that drive the sign-in flow through the app's screens against a
 * ReplacementServer started on GlobalConfig.serverUrl. They compare what the server records
 * (accounts, last forms by path, login records, day counts) with the "tj.userinfo" preferences and
 * the static fields of UserSession. Each test builds the ToolMainActivity hub and reaches
 * LoginActivity either through the layer editor's lock button (openLayerEditor, then signInScreen)
 * or through the hub's Mine button (signInFromMine). It then clicks the QQ row and pumps the main
 * looper until the screen finishes. Requests answer on other threads, so the helpers poll with
 * Thread.sleep. awaitLast and idle give up without failing at their step limits, which leaves the
 * asserts after them to fail.
 */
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
import android.widget.ImageView;
import android.widget.TextView;

import com.garvenor.community.TJUtils.LoginActivity;
import com.garvenor.community.TJUtils.UserSession;
import com.garvenor.community.main.Ui.MainActivity;
import com.garvenor.community.main.Ui.MyFragment;
import com.garvenor.tool.ToolMainActivity;
import com.garvenor.tool.module.layer.activity.LayerActivity;
import com.welrodor.xcommon.GlobalConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

import server.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    /**
     * lastForms is keyed by request path, so this key shows whether a registration form was sent
     * and with which fields.
     */
    private static final String IS_REGISTER = "/index.php/community/isRegister";

    @Test
    public void platformSignInRegistersOnceThenSignsInToTheSameAccount() throws Exception {
        // Started before the hub is built, so the app's requests reach the replacement server from
        // the first screen on.
        ReplacementServer.start(GlobalConfig.serverUrl);
        ToolMainActivity hub = Robolectric.buildActivity(ToolMainActivity.class).setup().get();
        SharedPreferences userInfo = hub.getSharedPreferences("tj.userinfo", Context.MODE_PRIVATE);
        LayerActivity layer = openLayerEditor(hub);
        // The account count before any sign-in: the first QQ sign-in must add exactly one account,
        // and the second must add none.
        int accounts = ReplacementServer.accounts.size();

        // Nobody is signed in: the editor's VIP lock opens the sign-in screen.
        LoginActivity login = signInScreen(layer);
        // Drops any earlier form for the path, so the assertFalse below sees only what the next
        // clicks send.
        ReplacementServer.lastForms.remove(IS_REGISTER);
        // The agreement comes ticked, so this click unticks it. The QQ click that follows must
        // then send no registration request and leave the screen open.
        login.findViewById(R.id.img_login_check).performClick();
        login.findViewById(R.id.rlayout_qq).performClick();
        idle(login, 20);
        assertFalse(ReplacementServer.lastForms.containsKey(IS_REGISTER));
        assertFalse(login.isFinishing());

        // Ticking it again lets the same QQ click run through to RESULT_OK; 500 steps bound the
        // wait to about 5 s.
        login.findViewById(R.id.img_login_check).performClick();
        login.findViewById(R.id.rlayout_qq).performClick();
        idle(login, 500);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals(accounts + 1, ReplacementServer.accounts.size());
        // The id stored in the preferences keys the server's account map, which ties the stored
        // user to the server's record.
        String userId = userInfo.getString("userID", null);
        Map<String, String> account = ReplacementServer.accounts.get(userId);
        // The test expects the registration form sent for a QQ sign-in to carry typeAccount "1".
        assertEquals("1", ReplacementServer.lastForms.get(IS_REGISTER).get("typeAccount"));
        assertEquals(account.get("token"), userInfo.getString("token", null));
        assertEquals(account.get("nickName"), userInfo.getString("nickname", null));
        assertEquals(account.get("avatar"), userInfo.getString("avatar", null));
        assertEquals(account.get("signature"), userInfo.getString("signature", null));
        // The in-memory session must match both the stored preferences and the server account,
        // field for field.
        assertEquals(userId, UserSession.userId);
        assertEquals(account.get("token"), UserSession.token);
        assertEquals(account.get("nickName"), UserSession.userName);
        assertEquals(account.get("avatar"), UserSession.avatar);
        assertEquals(account.get("signature"), UserSession.signature);

        // Signed out, the same QQ user signs in to the same account, with a new token.
        String firstToken = UserSession.token;
        // With the stored user cleared, the lock opens the sign-in screen again. The screen is
        // freshly built, so its agreement is ticked and no tick click is needed.
        userInfo.edit().clear().commit();
        login = signInScreen(layer);
        login.findViewById(R.id.rlayout_qq).performClick();
        idle(login, 500);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // Still only one new account, so the second sign-in found the first account and made no
        // other.
        assertEquals(accounts + 1, ReplacementServer.accounts.size());
        assertEquals(userId, userInfo.getString("userID", null));
        assertNotEquals(firstToken, userInfo.getString("token", null));
    }

    @Test
    public void theHubsMineSignsInAndThenShowsTheMineTab() throws Exception {
        ReplacementServer.start(GlobalConfig.serverUrl);
        ToolMainActivity hub = Robolectric.buildActivity(ToolMainActivity.class).setup().get();
        // signInFromMine hands back the community controller already resumed after the sign-in.
        MainActivity main = signInFromMine(hub).get();

        String userId = hub.getSharedPreferences("tj.userinfo", Context.MODE_PRIVATE).getString("userID", null);
        assertEquals(userId, UserSession.userId);
        assertFalse(main.isFinishing());
        // The hub's Mine passes "toMyTab", so the content area must hold MyFragment.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.id_content) instanceof MyFragment);
        // The test expects the Mine tab's name to read "用户" followed by the user id.
        assertEquals("用户" + userId, ((TextView) main.findViewById(R.id.tv_my_name)).getText().toString());
    }

    @Test
    public void aLaterStartOfTheCommunityReadsTheStoredUserBack() throws Exception {
        ReplacementServer.start(GlobalConfig.serverUrl);
        ToolMainActivity hub = Robolectric.buildActivity(ToolMainActivity.class).setup().get();
        signInFromMine(hub);
        String userId = UserSession.userId, token = UserSession.token, name = UserSession.userName;
        // A new process: nothing in memory.
        UserSession.userId = UserSession.token = UserSession.userName = UserSession.avatar = UserSession.signature = null;

        // The hub's search button starts the community without asking for a sign-in.
        hub.findViewById(com.garvenor.tool.R.id.iv_search).performClick();
        Robolectric.buildActivity(MainActivity.class, shadowOf(hub).getNextStartedActivity()).setup();
        assertEquals(userId, UserSession.userId);
        assertEquals(token, UserSession.token);
        assertEquals(name, UserSession.userName);
        // That start also sends a login record. It must carry the session's uuid, and awaitLast
        // waits until the server has it.
        Map<String, String> record = awaitLast(ReplacementServer.loginRecords, userId);
        assertEquals(UserSession.uuid, record.get("UUID"));
    }

    @Test
    public void aSignedInStartCountsItsDayOnce() throws Exception {
        ReplacementServer.start(GlobalConfig.serverUrl);
        ToolMainActivity hub = Robolectric.buildActivity(ToolMainActivity.class).setup().get();
        signInFromMine(hub);
        String userId = UserSession.userId;
        awaitLast(ReplacementServer.loginRecords, userId);
        // The first start after signing in counts as day 1.
        assertEquals(Integer.valueOf(1), ReplacementServer.loginDays.get(userId));

        // Again the same day: not counted. Stored as of yesterday: counted.
        SharedPreferences userInfo = hub.getSharedPreferences("tj.userinfo", Context.MODE_PRIVATE);
        // Pass 1 restarts on the same day and must leave the count at 1. Pass 2 first backdates
        // "LoginDayTime" by 24 × 3600 × 1000 = 86,400,000 ms, so the restart must raise the count
        // to 2.
        for (int day = 1; day <= 2; day++) {
            if (day == 2) {
                userInfo.edit().putLong("LoginDayTime", System.currentTimeMillis() - 24 * 3600 * 1000L).commit();
            }
            int records = ReplacementServer.loginRecords.size();
            hub.findViewById(com.garvenor.tool.R.id.iv_search).performClick();
            Robolectric.buildActivity(MainActivity.class, shadowOf(hub).getNextStartedActivity()).setup();
            // Waits up to about 3 s until a new login record has come in and the count has reached
            // the day. On pass 1 the count is already 1, so only the new record is awaited.
            for (int i = 0; i < 300 && (ReplacementServer.loginRecords.size() == records
                    || ReplacementServer.loginDays.get(userId) < day); i++) {
                Thread.sleep(10);
            }
            // The extra 200 ms lets a day count that lands after the record still show in the
            // assert, so pass 1 catches a second count.
            Thread.sleep(200);
            assertEquals(Integer.valueOf(day), ReplacementServer.loginDays.get(userId));
        }
        // The last loginDay form must carry the current session token.
        assertEquals(UserSession.token, ReplacementServer.lastForms.get("/index.php/community/loginDay").get("token"));
    }

    /**
     * The hub's "Mine" with nobody signed in: the community opens the sign-in screen, a QQ user
     * signs in there, and the community comes back to its Mine tab.
     */
    static ActivityController<MainActivity> signInFromMine(ToolMainActivity hub) throws Exception {
        hub.findViewById(com.garvenor.tool.R.id.iv_mine).performClick();
        Intent community = shadowOf(hub).getNextStartedActivity();
        assertTrue(community.getBooleanExtra("toMyTab", false));
        // The community is paused after setup, so the sign-in screen runs while it is covered.
        // Resuming it afterwards makes it react to the now signed-in user.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, community).setup().pause();
        // With nobody signed in, the community itself starts the sign-in screen.
        signIn(shadowOf(main.get()).getNextStartedActivity());
        main.resume();
        return main;
    }

    /** Signs a QQ user in on the sign-in screen that the intent opens (the agreement comes ticked). */
    static LoginActivity signIn(Intent intent) throws Exception {
        // getComponent() is non-null only for an explicit intent, so this also fails if the app
        // started something else.
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        login.findViewById(R.id.rlayout_qq).performClick();
        idle(login, 500);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        return login;
    }

    /** The newest start record of the user, once the server has it. */
    static Map<String, String> awaitLast(List<Map<String, String>> records, String userId) throws InterruptedException {
        // Polls up to 300 times at 10 ms (about 3 s). Each pass scans from the end, so the newest
        // record of the user wins. On a timeout it returns null, and a caller's get on the result
        // then throws.
        for (int i = 0; i < 300; i++) {
            for (int j = records.size() - 1; j >= 0; j--) {
                if (userId.equals(records.get(j).get("userID"))) {
                    return records.get(j);
                }
            }
            Thread.sleep(10);
        }
        return null;
    }

    /** The hub's layer button, an album pick of a small image, then the editor the hub opens. */
    public static LayerActivity openLayerEditor(ToolMainActivity hub) throws Exception {
        // A 6×4 PNG written to the cache dir stands for the picture chosen in the album.
        Bitmap picked = Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888);
        File file = new File(hub.getCacheDir(), "picked.png");
        FileOutputStream out = new FileOutputStream(file);
        picked.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        hub.findViewById(com.garvenor.tool.R.id.tv_layer).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(hub).getNextStartedActivityForResult();
        shadowOf(hub).getNextStartedActivity();
        // Answers the pick with the file's URI, as the album would; the hub then starts the
        // editor.
        shadowOf(hub).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        LayerActivity editor = Robolectric.buildActivity(LayerActivity.class, shadowOf(hub).getNextStartedActivity()).setup().get();
        // The background loads on another thread.
        for (int i = 0; i < 250 && ((ImageView) editor.findViewById(com.garvenor.tool.R.id.bgImageView)).getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return editor;
    }

    static LoginActivity signInScreen(LayerActivity layer) {
        // With nobody signed in, the VIP lock starts the sign-in screen.
        layer.findViewById(com.garvenor.tool.R.id.lockBtn).performClick();
        Intent intent = shadowOf(layer).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    /** Lets the requests run until the screen finishes, for at most steps times 10 ms. */
    static void idle(Activity activity, int steps) throws InterruptedException {
        // Each step runs the main looper's pending tasks and then sleeps 10 ms, so background
        // requests can answer. The loop stops as soon as the activity finishes.
        for (int i = 0; i < steps && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
