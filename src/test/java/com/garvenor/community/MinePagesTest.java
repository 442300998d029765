package com.garvenor.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ListView;
import com.garvenor.community.TJBasePage.Ui.TopicActivity;
import com.garvenor.community.TJMinePage.Ui.MyCommuneActivity;
import com.garvenor.community.TJMinePage.Ui.MyRecommendActivity;
import com.garvenor.community.TJMinePage.View.PullToRefreshSwipeMenuListView;
import com.garvenor.community.TJUtils.MyTopicDao;
import com.garvenor.community.TJUtils.model.MyTopic;
import com.garvenor.community.main.Ui.EventActivity;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import android.widget.EditText;
import android.widget.TextView;

import com.garvenor.community.TJMinePage.Ui.BindActivity;
import com.garvenor.community.TJMinePage.Ui.LanguageActivity;
import com.garvenor.community.TJMinePage.Ui.ModifyMessageActivity;
import com.garvenor.community.TJMinePage.Ui.ModifyNameActivity;
import com.garvenor.community.TJMinePage.Ui.ModifySignatureActivity;
import com.garvenor.community.TJMinePage.Ui.SettingActivity;
import com.garvenor.community.TJUtils.ImageDealUtil;
import com.garvenor.community.TJUtils.UserSession;
import com.garvenor.community.main.Ui.MainActivity;
import com.garvenor.tool.ToolMainActivity;
import com.garvenor.tool.module.album.activity.AlbumMainActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.welrodor.xcommon.GlobalConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

import server.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class MinePagesTest {
    private static final String SYNCHRONIZE = "/index.php/community/myTopicSynchronize";
    private final ImageDealUtil base64 = new ImageDealUtil();
    private ActivityController<MainActivity> main;

    @Test
    public void settingsShowAndClearTheCacheOpenTheLanguagesAndSignOut() throws Exception {
        File cache = ImageLoader.getInstance().getDiskCache().getDirectory();
        cache.mkdirs();
        FileOutputStream out = new FileOutputStream(new File(cache, "cached"));
        out.write(new byte[5 * 1024 * 1024 / 2]);
        out.close();
        SettingActivity setting = open(signedInMineTab(), R.id.tv_my_setting, SettingActivity.class);
        TextView size = (TextView) setting.findViewById(R.id.tv_setting_clear);
        assertEquals("2M", size.getText().toString());

        setting.findViewById(R.id.rlayout_setting_clear).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0M", size.getText().toString());
        assertFalse(new File(cache, "cached").exists());

        open(setting, R.id.rlayout_setting_language, LanguageActivity.class);

        TextView signOut = (TextView) setting.findViewById(R.id.tv_setting_logout);
        assertEquals(View.VISIBLE, signOut.getVisibility());
        signOut.performClick();
        SharedPreferences userInfo = setting.getSharedPreferences("tj.userinfo", Context.MODE_PRIVATE);
        assertNull(userInfo.getString("userID", null));
        assertNull(userInfo.getString("token", null));
        assertNull(userInfo.getString("nickname", null));
        assertNull(UserSession.userId);
        assertNull(UserSession.token);
        assertNull(UserSession.userName);
        assertEquals(View.GONE, signOut.getVisibility());
        Intent home = shadowOf(setting).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(3, home.getIntExtra("activityName", 0));
    }

    @Test
    public void bindingShowsTheBoundPlatformsBindsThroughTheSignInAndUnbinds() throws Exception {
        SettingActivity setting = open(signedInMineTab(), R.id.tv_my_setting, SettingActivity.class);
        final BindActivity bind = open(setting, R.id.tv_setting_bind, BindActivity.class);
        final View qqBound = bind.findViewById(R.id.tv_bind_qq);
        final View weixinBound = bind.findViewById(R.id.tv_bind_weixin);
        // Signed in through QQ: QQ shows bound, WeChat and Weibo offer their bind buttons.
        waitFor(() -> qqBound.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, bind.findViewById(R.id.btn_bind_qq).getVisibility());
        assertEquals(View.VISIBLE, bind.findViewById(R.id.btn_bind_weixin).getVisibility());
        assertEquals(View.VISIBLE, bind.findViewById(R.id.btn_bind_weibo).getVisibility());

        bind.findViewById(R.id.btn_bind_weixin).performClick();
        waitFor(() -> weixinBound.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, bind.findViewById(R.id.btn_bind_weixin).getVisibility());
        String weixinUser = "2:" + bind.getSharedPreferences("umeng.socialize", Context.MODE_PRIVATE).getString("WEIXIN", null);
        assertEquals(UserSession.userId, ReplacementServer.platformUsers.get(weixinUser));

        weixinBound.performClick();
        waitFor(() -> weixinBound.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, bind.findViewById(R.id.btn_bind_weixin).getVisibility());
        assertFalse(ReplacementServer.platformUsers.containsKey(weixinUser));
        assertEquals(View.VISIBLE, qqBound.getVisibility());
    }

    @Test
    public void profileChangesAvatarNameAndSignatureAndShowsThem() throws Exception {
        Activity home = signedInMineTab();
        final Map<String, String> account = ReplacementServer.accounts.get(UserSession.userId);
        final ModifyMessageActivity profile = open(home, R.id.rlayout_my_message, ModifyMessageActivity.class);
        assertEquals(base64.decodeBase64(account.get("nickName")), text(profile, R.id.tv_modifymessage_name));
        assertEquals(UserSession.userId, text(profile, R.id.tv_modifymessage_id));

        // The avatar: the album's pick, scaled to 100 pixels, becomes the account's avatar file.
        profile.findViewById(R.id.rlayout_modifymessage_change).performClick();
        ShadowActivity.IntentForResult album = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(AlbumMainActivity.class.getName(), album.intent.getComponent().getClassName());
        shadowOf(profile).receiveResult(album.intent, Activity.RESULT_OK, albumPick(profile, Color.RED));
        waitFor(() -> account.get("avatar").equals(UserSession.avatar) && ReplacementServer.files.containsKey("avatar/av" + UserSession.userId + ".jpg"));
        byte[] avatar = ReplacementServer.files.get("avatar/av" + UserSession.userId + ".jpg");
        Bitmap uploaded = BitmapFactory.decodeByteArray(avatar, 0, avatar.length);
        assertEquals(100, Math.max(uploaded.getWidth(), uploaded.getHeight()));
        assertEquals(Color.RED, uploaded.getPixel(10, 10));

        // The name: too short and all digits are refused here, a taken name by the server.
        Map<String, String> other = new ConcurrentHashMap<String, String>(account);
        other.put("userID", "99" + UserSession.userId);
        other.put("nickName", base64.encodeBase64("别人的名字"));
        ReplacementServer.accounts.put(other.get("userID"), other);
        String before = account.get("nickName");
        assertEquals("名字不能小于4个字！", saveName(profile, "名字", false));
        assertEquals("名字不能全部为数字！", saveName(profile, "123456", false));
        assertEquals("昵称已被占用！", saveName(profile, "别人的名字", true));
        assertEquals(before, account.get("nickName"));
        saveName(profile, "新的名字", true);
        assertEquals(base64.encodeBase64("新的名字"), account.get("nickName"));
        assertEquals("新的名字", text(profile, R.id.tv_modifymessage_name));
        assertEquals(base64.encodeBase64("新的名字"),
                profile.getSharedPreferences("tj.userinfo", Context.MODE_PRIVATE).getString("nickname", null));

        // The signature: at most 50 characters are kept as they are typed.
        profile.findViewById(R.id.layout_modifymessage_signature).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(profile).getNextStartedActivityForResult();
        ModifySignatureActivity signature = Robolectric.buildActivity(ModifySignatureActivity.class, edit.intent).setup().get();
        EditText field = (EditText) signature.findViewById(R.id.et_modifysignature_signature);
        StringBuilder typed = new StringBuilder();
        for (int i = 0; i < 51; i++) {
            field.append("签");
            typed.append("签");
        }
        assertEquals(typed.substring(1), field.getText().toString());
        TextView count = (TextView) signature.findViewById(R.id.tv_modifysignature_num);
        assertEquals("50", count.getText().toString());
        assertEquals(Color.parseColor("#fa2d4c"), count.getCurrentTextColor());
        signature.findViewById(R.id.tv_modifysignature_complete).performClick();
        waitFor(signature::isFinishing);
        shadowOf(profile).receiveResult(edit.intent, shadowOf(signature).getResultCode(), null);
        assertEquals(base64.encodeBase64(typed.substring(1)), account.get("signature"));
        assertEquals(typed.substring(1), text(profile, R.id.tv_modifymessage_signature));

        // Back on the Mine tab, the new name shows.
        main.pause().resume();
        assertEquals("新的名字", text(main.get(), R.id.tv_my_name));
    }

    @Test
    public void myTopicsPinAndHideBySwipingAndOpenATopic() throws Exception {
        Activity home = signedInMineTab();
        // The topics the user joined, as the topic pages keep them: 11 and 12 shown, 13 hidden.
        int user = Integer.parseInt(UserSession.userId);
        MyTopicDao topics = new MyTopicDao(home);
        topics.replaceAll(Arrays.asList(new MyTopic(user, 11, base64.encodeBase64("早的话题"), 1, "", 0, 100L, 0, 2, 0),
                new MyTopic(user, 12, base64.encodeBase64("新的话题"), 1, "", 0, 200L, 0, 2, 0),
                new MyTopic(user, 13, base64.encodeBase64("藏的话题"), 1, "", 0, 300L, 1, 2, 0)));
        ActivityController<MyCommuneActivity> controller = Robolectric.buildActivity(MyCommuneActivity.class, started(home, R.id.tv_my_commune)).setup();
        MyCommuneActivity commune = controller.get();
        PullToRefreshSwipeMenuListView list = (PullToRefreshSwipeMenuListView) commune.findViewById(R.id.plistview);
        assertEquals(Arrays.asList("新的话题", "早的话题"), rowTexts(list, R.id.tv_item_mycommune_topic));

        // The grey button pins the older topic above the newer one; the red one hides it.
        swipeMenu(list, 2, 0);
        assertEquals(Arrays.asList("早的话题", "新的话题"), rowTexts(list, R.id.tv_item_mycommune_topic));
        swipeMenu(list, 2, 1);
        assertEquals(Arrays.asList("早的话题"), rowTexts(list, R.id.tv_item_mycommune_topic));
        MyTopic hidden = topics.query("select * from tbl_owntopic where socialID = 12").get(0);
        assertEquals(1, (int) hidden.hide);

        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent topic = shadowOf(commune).getNextStartedActivity();
        assertEquals(TopicActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals("11", topic.getStringExtra("tpid"));

        // Leaving, the pinned topic is sent to the server.
        ReplacementServer.lastForms.remove(SYNCHRONIZE);
        controller.pause();
        waitFor(() -> ReplacementServer.lastForms.containsKey(SYNCHRONIZE));
        String sent = ReplacementServer.lastForms.get(SYNCHRONIZE).get("topicData");
        assertTrue(sent, sent.contains("\"socialID\":11") && sent.contains("\"upStatus\":1"));
    }

    @Test
    public void recommendationsListTheAppsAndATapIsRecordedAndOpensItsPage() throws Exception {
        ReplacementServer.appRecommends.clear();
        ReplacementServer.appRecommends.add(app("7", "修图", "http://apps.example/7"));
        ReplacementServer.appRecommends.add(app("8", "拼图", "http://apps.example/8"));
        MyRecommendActivity recommend = open(signedInMineTab(), R.id.tv_my_recommend, MyRecommendActivity.class);
        final ListView list = (ListView) recommend.findViewById(R.id.lv_recommend);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("拼图", ((TextView) row.findViewById(R.id.tv_recommend_appname)).getText().toString());

        int taps = ReplacementServer.recommendTaps.size();
        list.performItemClick(row, 1, 1);
        Intent page = shadowOf(recommend).getNextStartedActivity();
        assertEquals(EventActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://apps.example/8", page.getStringExtra("url"));
        waitFor(() -> ReplacementServer.recommendTaps.size() > taps);
        Map<String, String> tap = ReplacementServer.recommendTaps.get(taps);
        assertEquals("8", tap.get("primaryKey"));
        assertEquals(UserSession.userId, tap.get("userID"));
    }

    private Map<String, String> app(String pkid, String name, String url) {
        Map<String, String> app = new HashMap<String, String>();
        app.put("pkid", pkid);
        app.put("name", base64.encodeBase64(name));
        app.put("intr", base64.encodeBase64(name + "工具"));
        app.put("logo", "logo" + pkid + ".png");
        app.put("url", url);
        return app;
    }

    /** The texts of a view in each shown row of a list, after its header. */
    static List<String> rowTexts(ListView list, int viewId) throws Exception {
        layOut(list);
        List<String> texts = new ArrayList<String>();
        for (int i = list.getHeaderViewsCount(); i < list.getChildCount() - list.getFooterViewsCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(viewId)).getText().toString());
        }
        return texts;
    }

    /** Swipes a row (at its list position, after the header) to the left and taps a button of its menu. */
    static void swipeMenu(PullToRefreshSwipeMenuListView list, int position, int index) throws Exception {
        layOut(list);
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        float y = row.getTop() + row.getHeight() / 2f;
        touch(list, MotionEvent.ACTION_DOWN, 400, y);
        touch(list, MotionEvent.ACTION_MOVE, 360, y);
        touch(list, MotionEvent.ACTION_MOVE, 100, y);
        touch(list, MotionEvent.ACTION_UP, 100, y);
        ViewGroup menu = (ViewGroup) ((ViewGroup) row).getChildAt(1);
        assertEquals(menu.getWidth(), row.getScrollX());
        menu.getChildAt(index).performClick();
    }

    static void touch(View view, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    static void layOut(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }

    /** Types a name on the name screen and saves it; the toast shown, and whether it finished. */
    private static String saveName(ModifyMessageActivity profile, String name, boolean finishes) throws Exception {
        ShadowToast.reset();
        profile.findViewById(R.id.rlayout_modifymessage_name).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(profile).getNextStartedActivityForResult();
        final ModifyNameActivity screen = Robolectric.buildActivity(ModifyNameActivity.class, edit.intent).setup().get();
        ((EditText) screen.findViewById(R.id.et_modifyname)).setText(name);
        screen.findViewById(R.id.tv_modifyname_complete).performClick();
        if (finishes) {
            waitFor(screen::isFinishing);
            shadowOf(profile).receiveResult(edit.intent, shadowOf(screen).getResultCode(), null);
        }
        assertEquals(finishes, screen.isFinishing());
        return ShadowToast.getTextOfLatestToast();
    }

    /** The album screen's answer for a picked 120×80 image of one colour. */
    private static Intent albumPick(Activity activity, int color) throws Exception {
        Bitmap picked = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        picked.eraseColor(color);
        File file = new File(activity.getCacheDir(), "picked.png");
        FileOutputStream out = new FileOutputStream(file);
        picked.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        AlbumMainActivity album = Robolectric.buildActivity(AlbumMainActivity.class).setup().get();
        album.findViewById(com.garvenor.tool.R.id.button3).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(album).getNextStartedActivityForResult();
        shadowOf(album).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        return shadowOf(album).getResultIntent();
    }

    /** The hub's "Mine", a QQ user signed in on the way: the community's Mine tab. */
    private MainActivity signedInMineTab() throws Exception {
        ReplacementServer.start(GlobalConfig.serverUrl);
        main = SignInTest.signInFromMine(Robolectric.buildActivity(ToolMainActivity.class).setup().get());
        shadowOf(Looper.getMainLooper()).idle();
        return main.get();
    }

    /** Taps a view and starts the screen its Intent names. */
    static <T extends Activity> T open(Activity from, int viewId, Class<T> screen) {
        Intent intent = started(from, viewId);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Taps a view; the Intent it starts. */
    static Intent started(Activity from, int viewId) {
        from.findViewById(viewId).performClick();
        return shadowOf(from).getNextStartedActivity();
    }

    static String text(Activity activity, int viewId) {
        return ((TextView) activity.findViewById(viewId)).getText().toString();
    }

    /** Lets requests and tasks run until the condition holds, for at most 10 s. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 1000 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.call());
    }
}
