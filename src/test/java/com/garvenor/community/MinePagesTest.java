/*
 * Robolectric tests that drive the community's Mine pages from end to end against
 * ReplacementServer. That server is started at GlobalConfig.serverUrl, and each test seeds its
 * static collections (accounts, themes, posts, likes, collects, files and more) before opening a
 * screen, then inspects them afterwards. Every test begins with signedInMineTab, which signs a
 * user in from the tool hub and keeps the MainActivity controller in main. Screens are reached by
 * tapping a view, reading the Intent it started and building that activity with Robolectric.
 * Answers arrive asynchronously, so waitFor alternates idling the main looper with real sleeps
 * until a condition holds. layOut, touch, drag and swipeMenu size lists and feed them gestures,
 * while rowText, rowTexts and rowCount read what a list shows.
 */
package com.garvenor.community;

import static com.garvenor.community.CommunityHomeTest.record;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garvenor.community.TJBasePage.Ui.CommenActivity;
import com.garvenor.community.TJBasePage.Ui.ThemeActivity;
import com.garvenor.community.TJBasePage.Ui.TopicActivity;
import com.garvenor.community.TJMinePage.Ui.BindActivity;
import com.garvenor.community.TJMinePage.Ui.ChooseCommentActivity;
import com.garvenor.community.TJMinePage.Ui.LanguageActivity;
import com.garvenor.community.TJMinePage.Ui.ModifyMessageActivity;
import com.garvenor.community.TJMinePage.Ui.ModifyNameActivity;
import com.garvenor.community.TJMinePage.Ui.ModifySignatureActivity;
import com.garvenor.community.TJMinePage.Ui.MyAnnounceActivity;
import com.garvenor.community.TJMinePage.Ui.MyCollectActivity;
import com.garvenor.community.TJMinePage.Ui.MyCommentActivity;
import com.garvenor.community.TJMinePage.Ui.MyCommuneActivity;
import com.garvenor.community.TJMinePage.Ui.MyRecommendActivity;
import com.garvenor.community.TJMinePage.Ui.OwnShowActivity;
import com.garvenor.community.TJMinePage.Ui.SettingActivity;
import com.garvenor.community.TJMinePage.View.PullToRefreshSwipeMenuListView;
import com.garvenor.community.TJUtils.ImageDealUtil;
import com.garvenor.community.TJUtils.MyTopicDao;
import com.garvenor.community.TJUtils.UserSession;
import com.garvenor.community.TJUtils.model.MyTopic;
import com.garvenor.community.TJUtils.model.TopicInfo;
import com.garvenor.community.main.Ui.EventActivity;
import com.garvenor.community.main.Ui.MainActivity;
import com.garvenor.community.pulltorefresh.PullToRefreshScrollView;
import com.garvenor.tool.ToolMainActivity;
import com.garvenor.tool.module.album.activity.AlbumMainActivity;
import com.garvenor.tool.module.layer.activity.LayerActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.welrodor.xcommon.GlobalConfig;
import com.welrodor.xcommon.tjbitmap.Info;
import com.welrodor.xcommon.utils.ImageSaver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

import server.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class MinePagesTest {
    /**
     * Request paths used as keys into ReplacementServer.lastForms. A test removes one of them and
     * then waits for it to come back, which proves a fresh request of that kind went out after
     * that point.
     */
    private static final String SYNCHRONIZE = "/index.php/community/myTopicSynchronize";
    private static final String MY_COMMENT = "/index.php/community/myComment";
    private static final String THEME_POST = "/index.php/community/themePost";
    /**
     * The server keeps texts in this encoded form. Seeded records are encoded through it, and
     * values read back from the server are either compared encoded or decoded first.
     */
    private final ImageDealUtil base64 = new ImageDealUtil();
    /**
     * Set by signedInMineTab. The profile test pauses and resumes it so the Mine tab shows the
     * changed name.
     */
    private ActivityController<MainActivity> main;

    @Test
    public void settingsShowAndClearTheCacheOpenTheLanguagesAndSignOut() throws Exception {
        // The file goes into the image loader's own disk-cache directory, which must exist first.
        // It is written before the settings screen opens, so the size label read right after
        // opening already counts it.
        File cache = ImageLoader.getInstance().getDiskCache().getDirectory();
        cache.mkdirs();
        FileOutputStream out = new FileOutputStream(new File(cache, "cached"));
        // 5 * 1024 * 1024 / 2 = 2,621,440 bytes, which is 2.5 MiB. The label below expects "2M",
        // so the half megabyte does not show.
        out.write(new byte[5 * 1024 * 1024 / 2]);
        out.close();
        SettingActivity setting = open(signedInMineTab(), R.id.tv_my_setting, SettingActivity.class);
        TextView size = (TextView) setting.findViewById(R.id.tv_setting_clear);
        assertEquals("2M", size.getText().toString());

        setting.findViewById(R.id.rlayout_setting_clear).performClick();
        // Clearing asks first and the dialog's positive button confirms. Idling the main looper
        // lets the clearing and the label update run before the checks.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0M", size.getText().toString());
        assertFalse(new File(cache, "cached").exists());

        // Only checks that the language row starts LanguageActivity. The settings screen stays in
        // use for the sign-out below.
        open(setting, R.id.rlayout_setting_language, LanguageActivity.class);

        TextView signOut = (TextView) setting.findViewById(R.id.tv_setting_logout);
        assertEquals(View.VISIBLE, signOut.getVisibility());
        signOut.performClick();
        // Signing out must empty both the stored user info in the tj.userinfo preferences and the
        // in-memory UserSession fields; each is checked separately.
        SharedPreferences userInfo = setting.getSharedPreferences("tj.userinfo", Context.MODE_PRIVATE);
        assertNull(userInfo.getString("userID", null));
        assertNull(userInfo.getString("token", null));
        assertNull(userInfo.getString("nickname", null));
        assertNull(UserSession.userId);
        assertNull(UserSession.token);
        assertNull(UserSession.userName);
        assertEquals(View.GONE, signOut.getVisibility());
        // Signing out also starts MainActivity. getIntExtra defaults to 0 here, so reading 3
        // proves the activityName extra was set.
        Intent home = shadowOf(setting).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(3, home.getIntExtra("activityName", 0));
    }

    @Test
    public void bindingShowsTheBoundPlatformsBindsThroughTheSignInAndUnbinds() throws Exception {
        SettingActivity setting = open(signedInMineTab(), R.id.tv_my_setting, SettingActivity.class);
        final BindActivity bind = open(setting, R.id.tv_setting_bind, BindActivity.class);
        // The bound and unbound states come from a request, so each check below waits for the view
        // to change rather than reading it at once.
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
        // The server keys a platform user as a prefix, a colon and the platform's user id. The
        // WeChat id is read from the umeng.socialize preferences, where the bind step left it, and
        // prefixed with "2:" to find the entry that links it to this account.
        String weixinUser = "2:" + bind.getSharedPreferences("umeng.socialize", Context.MODE_PRIVATE).getString("WEIXIN", null);
        assertEquals(UserSession.userId, ReplacementServer.platformUsers.get(weixinUser));

        // Tapping the bound label unbinds. The bind button comes back, the server drops the WeChat
        // user, and the QQ binding used to sign in stays.
        weixinBound.performClick();
        waitFor(() -> weixinBound.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, bind.findViewById(R.id.btn_bind_weixin).getVisibility());
        assertFalse(ReplacementServer.platformUsers.containsKey(weixinUser));
        assertEquals(View.VISIBLE, qqBound.getVisibility());
    }

    @Test
    public void profileChangesAvatarNameAndSignatureAndShowsThem() throws Exception {
        Activity home = signedInMineTab();
        // This is the live map the server keeps for the signed-in account, so changes sent by the
        // screens show up in it directly.
        final Map<String, String> account = ReplacementServer.accounts.get(UserSession.userId);
        final ModifyMessageActivity profile = open(home, R.id.rlayout_my_message, ModifyMessageActivity.class);
        assertEquals(base64.decodeBase64(account.get("nickName")), text(profile, R.id.tv_modifymessage_name));
        assertEquals(UserSession.userId, text(profile, R.id.tv_modifymessage_id));

        // The avatar: the album's pick, scaled to 100 pixels, becomes the account's avatar file.
        profile.findViewById(R.id.rlayout_modifymessage_change).performClick();
        // Changing the avatar starts the album for a result, and that Intent must name
        // AlbumMainActivity.
        ShadowActivity.IntentForResult album = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(AlbumMainActivity.class.getName(), album.intent.getComponent().getClassName());
        // albumPick's answer is handed back with RESULT_OK, as if the album had finished.
        shadowOf(profile).receiveResult(album.intent, Activity.RESULT_OK, albumPick(profile, Color.RED));
        // The upload finishes asynchronously, so the test waits for both conditions: the account's
        // avatar field matching UserSession.avatar, and the stored file avatar/av<userId>.jpg.
        waitFor(() -> account.get("avatar").equals(UserSession.avatar) && ReplacementServer.files.containsKey("avatar/av" + UserSession.userId + ".jpg"));
        byte[] avatar = ReplacementServer.files.get("avatar/av" + UserSession.userId + ".jpg");
        Bitmap uploaded = BitmapFactory.decodeByteArray(avatar, 0, avatar.length);
        // The 120×80 pick is expected scaled so its longer side is 100; 120 becomes 100 and the
        // height shrinks in proportion. Pixel (10, 10) stays red because the whole image was one
        // colour.
        assertEquals(100, Math.max(uploaded.getWidth(), uploaded.getHeight()));
        assertEquals(Color.RED, uploaded.getPixel(10, 10));

        // The name: too short and all digits are refused here, a taken name by the server.
        Map<String, String> other = new ConcurrentHashMap<String, String>(account);
        // A second account is copied from the first, so it has every field. Its id is "99"
        // followed by the user's id, and it holds the nickname the user tries next, so the server
        // has a taken name to refuse.
        other.put("userID", "99" + UserSession.userId);
        other.put("nickName", base64.encodeBase64("别人的名字"));
        ReplacementServer.accounts.put(other.get("userID"), other);
        String before = account.get("nickName");
        // Too-short and all-digit names are refused by the name screen itself, which stays open
        // (finishes is false). The taken name gets past the screen, which finishes, and its
        // refusal toast comes from the server's answer.
        assertEquals("名字不能小于4个字！", saveName(profile, "名字", false));
        assertEquals("名字不能全部为数字！", saveName(profile, "123456", false));
        assertEquals("昵称已被占用！", saveName(profile, "别人的名字", true));
        // After the three refusals the server still holds the nickname from before.
        assertEquals(before, account.get("nickName"));
        // A free name updates the server account, the profile label and the nickname in
        // tj.userinfo. Both stored copies are kept encoded; the label shows plain text.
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
        // 51 identical characters are appended one at a time, and one of them is not kept.
        // typed.substring(1) therefore stands for the 50 that remain.
        for (int i = 0; i < 51; i++) {
            field.append("签");
            typed.append("签");
        }
        assertEquals(typed.substring(1), field.getText().toString());
        TextView count = (TextView) signature.findViewById(R.id.tv_modifysignature_num);
        // At the limit the counter reads 50 and turns to the colour #fa2d4c.
        assertEquals("50", count.getText().toString());
        assertEquals(Color.parseColor("#fa2d4c"), count.getCurrentTextColor());
        signature.findViewById(R.id.tv_modifysignature_complete).performClick();
        waitFor(signature::isFinishing);
        // The two screens were built separately, so the result code the signature screen set is
        // passed to the profile screen by hand.
        shadowOf(profile).receiveResult(edit.intent, shadowOf(signature).getResultCode(), null);
        assertEquals(base64.encodeBase64(typed.substring(1)), account.get("signature"));
        assertEquals(typed.substring(1), text(profile, R.id.tv_modifymessage_signature));

        // Back on the Mine tab, the new name shows.
        main.pause().resume();
        // Pausing and resuming the kept MainActivity controller makes the Mine tab show the saved
        // name.
        assertEquals("新的名字", text(main.get(), R.id.tv_my_name));
    }

    @Test
    public void myPostsPageAndRefreshAndEachRowOpensItsPage() throws Exception {
        Activity home = signedInMineTab();
        String me = UserSession.userId;
        String topic = topic("我的话题");
        // The user has thirteen items in all: the work, a reply on this other user's theme, the
        // user's own theme and ten themes added after it. The other user's theme itself is not one
        // of them.
        Map<String, String> other = theme(topic, "99", "别人的主题");
        Map<String, String> work = record("wkid", ReplacementServer.newId(), "usid", me, "file", "w1sh.jpg",
                "text", base64.encodeBase64("私人作品"), "stsh", "1", "tmrs", now());
        ReplacementServer.works.add(work);
        Map<String, String> post = record("ptid", ReplacementServer.newId(), "thid", other.get("thid"), "usid", me,
                "text", base64.encodeBase64("我的回复"), "file", "", "tmrs", now(), "stsh", "0");
        ReplacementServer.posts.add(post);
        Map<String, String> mine = theme(topic, me, "我的主题");
        for (int i = 0; i < 10; i++) {
            theme(topic, me, "主题" + i);
        }
        MyAnnounceActivity announce = open(home, R.id.tv_my_announce, MyAnnounceActivity.class);
        final ListView list = (ListView) announce.findViewById(R.id.mlv_announce);
        // The first page holds 10 rows, with the last theme added, 主题9, at the top.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10);
        assertEquals("主题9", rowText(list, 0, R.id.tv_item_announce_add));

        // Pulled up at its end, the list adds the next page; pulled down, it shows a new release first.
        PullToRefreshScrollView pull = (PullToRefreshScrollView) announce.findViewById(R.id.pull_to_refresh_myannounce);
        // The scroll view needs a size before it can scroll. Scrolling by the content's height
        // puts it at the bottom, and a drag from 600 up to 100 pulls it up to load the next page.
        layOut(pull);
        pull.getRefreshableView().scrollTo(0, pull.getRefreshableView().getChildAt(0).getHeight());
        drag(pull, 600, 100);
        // The second page brings the remaining three, 10 + 3 = 13: the user's own theme, the reply
        // and the work, in that order.
        waitFor(() -> list.getAdapter().getCount() == 13);
        assertEquals(Arrays.asList("我的主题", "我的回复", "私人作品"), Arrays.asList(rowText(list, 10, R.id.tv_item_announce_add),
                rowText(list, 11, R.id.tv_item_announce_add), rowText(list, 12, R.id.tv_item_announce_add)));
        assertEquals("我的话题", rowText(list, 10, R.id.tv_item_announce_topicname));
        // A theme released now is fetched by pulling down at the top. That replaces the list with
        // a fresh first page of 10, led by the new theme.
        theme(topic, me, "新主题");
        pull.getRefreshableView().scrollTo(0, 0);
        drag(pull, 100, 600);
        waitFor(() -> list.getAdapter().getCount() == 10 && rowText(list, 0, R.id.tv_item_announce_add).equals("新主题"));
        layOut(pull);
        pull.getRefreshableView().scrollTo(0, pull.getRefreshableView().getChildAt(0).getHeight());
        drag(pull, 600, 100);
        // Paging again gives 14 rows: 新主题, then 主题9 to 主题0, then 我的主题 at 11, 我的回复 at 12 and 私人作品
        // at 13. That is why the taps below use 11, 12 and 13.
        waitFor(() -> list.getAdapter().getCount() == 14);

        // The theme opens the theme viewer, the reply its comments, the topic name the topic.
        list.performItemClick(list.getAdapter().getView(11, null, list), 11, 11);
        // The theme row's screen is awaited, whereas the reply's below starts at once. The theme
        // id arrives both as themeID and inside the serialized list.
        waitFor(() -> shadowOf(announce).peekNextStartedActivity() != null);
        Intent theme = shadowOf(announce).getNextStartedActivity();
        assertEquals(ThemeActivity.class.getName(), theme.getComponent().getClassName());
        assertEquals(mine.get("thid"), theme.getStringExtra("themeID"));
        assertEquals(mine.get("thid"), ((List<TopicInfo.TopicResult>) theme.getSerializableExtra("list")).get(0).getThid());
        list.performItemClick(list.getAdapter().getView(12, null, list), 12, 12);
        Intent comments = shadowOf(announce).getNextStartedActivity();
        assertEquals(CommenActivity.class.getName(), comments.getComponent().getClassName());
        assertEquals(post.get("ptid"), comments.getStringExtra("ptid"));
        assertEquals(other.get("thid"), comments.getStringExtra("themeID"));
        // The topic name inside a row has its own click, which opens the topic by its tpid instead
        // of the row's page.
        list.getAdapter().getView(11, null, list).findViewById(R.id.tv_item_announce_topicname).performClick();
        assertEquals(topic, shadowOf(announce).getNextStartedActivity().getStringExtra("tpid"));

        // The private work opens its own page: copied into the layer editor through its template,
        // then deleted.
        list.performItemClick(list.getAdapter().getView(13, null, list), 13, 13);
        // The work row starts OwnShowActivity with the work's id. The activity is built here so it
        // can be acted on.
        Intent own = shadowOf(announce).getNextStartedActivity();
        assertEquals(work.get("wkid"), own.getStringExtra("workID"));
        OwnShowActivity show = Robolectric.buildActivity(OwnShowActivity.class, own).setup().get();
        assertEquals("私人作品", base64.decodeBase64(text(show, R.id.tv_ownshow_text)));
        // Pressing copy fetches template files from the server. Both are seeded under the names
        // the screen asks for with this work: an XML with a 6×4 background layer titled w1, and a
        // 6×4 JPEG.
        ReplacementServer.files.put("template/w1.xml", ("<TJTemplate><TJBackgroundLayer width=\"6\" height=\"4\" title=\"w1\""
                + " imageType=\"0\" flip=\"0\"/></TJTemplate>").getBytes("UTF-8"));
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        ReplacementServer.files.put("template/rgbaw1.jpg", jpeg.toByteArray());
        show.findViewById(R.id.img_ownshow_copy).performClick();
        waitFor(() -> shadowOf(show).peekNextStartedActivity() != null);
        Intent editor = shadowOf(show).getNextStartedActivity();
        assertEquals(LayerActivity.class.getName(), editor.getComponent().getClassName());
        // The Info parcel handed to the layer editor carries the title w1, which shows the seeded
        // XML was read.
        assertEquals("w1", ((Info) editor.getParcelableExtra("info")).getTitle());
        // As a plain picture whose original is already here, it opens at once.
        Files.write(new File(ImageSaver.getSaveDir(show) + "rgbaw1or.jpg").toPath(), jpeg.toByteArray());
        OwnShowActivity plain = Robolectric.buildActivity(OwnShowActivity.class, new Intent(own).putExtra("stsh", "0")).setup().get();
        plain.findViewById(R.id.img_ownshow_copy).performClick();
        assertEquals("w1", ((Info) shadowOf(plain).getNextStartedActivity().getParcelableExtra("info")).getTitle());

        // The more button opens a popup window, which shownWindow finds among the window roots.
        // For this work the share item is hidden, and delete removes the work from the server and
        // closes the screen.
        show.findViewById(R.id.img_ownshow_more).performClick();
        View menu = shownWindow(R.id.pop_detail_delete);
        assertEquals(View.GONE, menu.findViewById(R.id.pop_detail_share).getVisibility());
        menu.findViewById(R.id.pop_detail_delete).performClick();
        waitFor(show::isFinishing);
        assertFalse(ReplacementServer.works.contains(work));
    }

    @Test
    public void myCollectionsFillFromTheServerPageCancelBySwipingAndOpenATheme() throws Exception {
        Activity home = signedInMineTab();
        String topic = topic("收藏的话题");
        List<Map<String, String>> themes = new ArrayList<Map<String, String>>();
        // Collection times start 100 s in the past and rise by one second per theme. Theme 11 is
        // therefore the newest collected and leads the list.
        long time = System.currentTimeMillis() / 1000 - 100;
        for (int i = 0; i < 12; i++) {
            themes.add(theme(topic, "99", "收藏" + i));
            ReplacementServer.collects.add(record("userID", UserSession.userId, "thid", themes.get(i).get("thid"), "tmcl", String.valueOf(time + i)));
        }
        MyCollectActivity collect = open(home, R.id.tv_my_collect, MyCollectActivity.class);
        final PullToRefreshSwipeMenuListView list = (PullToRefreshSwipeMenuListView) collect.findViewById(R.id.mlv_collect);
        // The 12 collections come in pages of 10, and rowCount leaves out the list's header and
        // footer.
        waitFor(() -> rowCount(list) == 10);
        assertEquals("收藏11", rowTexts(list, R.id.tv_item_collect_topicmessage).get(0));
        assertEquals("收藏的话题", rowTexts(list, R.id.tv_item_collect_topicname).get(0));

        // The list's footer loads the older collections.
        layOut(list);
        // The footer is the last laid-out child. Tapping it loads the remaining two, 10 + 2 = 12.
        list.getChildAt(list.getChildCount() - 1).performClick();
        waitFor(() -> rowCount(list) == 12);

        // Swiped, the newest is cancelled on the server and here.
        swipeMenu(list, 1, 0);
        // swipeMenu at position 1, the first row after the header, taps menu button 0 and cancels
        // 收藏11. 收藏10 then leads, and the server keeps no collect record pairing this user with
        // that theme.
        waitFor(() -> rowCount(list) == 11);
        assertEquals("收藏10", rowTexts(list, R.id.tv_item_collect_topicmessage).get(0));
        for (Map<String, String> kept : ReplacementServer.collects) {
            assertFalse(kept.get("userID").equals(UserSession.userId) && kept.get("thid").equals(themes.get(11).get("thid")));
        }

        // Child 1 is now 收藏10, so the theme screen opens with themes[10]'s id.
        list.performItemClick(list.getChildAt(1), 1, 1);
        waitFor(() -> shadowOf(collect).peekNextStartedActivity() != null);
        Intent theme = shadowOf(collect).getNextStartedActivity();
        assertEquals(ThemeActivity.class.getName(), theme.getComponent().getClassName());
        assertEquals(themes.get(10).get("thid"), theme.getStringExtra("themeID"));
    }

    @Test
    public void messagesCountUnreadByTypeListMarkReadAndDeleteBySwiping() throws Exception {
        Activity home = signedInMineTab();
        String me = UserSession.userId;
        String topic = topic("消息的话题");
        Map<String, String> mine = theme(topic, me, "我的作品");
        Map<String, String> myPost = record("ptid", ReplacementServer.newId(), "thid", theme(topic, "99", "别人的作品").get("thid"),
                "usid", me, "text", base64.encodeBase64("我的回复"), "file", "", "tmrs", now(), "stsh", "0");
        ReplacementServer.posts.add(myPost);
        // Another user likes the theme, replies to it with text and with a picture, and comments on the reply.
        ReplacementServer.likes.add(record("thid", mine.get("thid"), "prid", ReplacementServer.newId(), "usid", "99", "tmrs", now()));
        // The counts below expect 2 replies, 1 like and 1 copy. The replies are the plain reply on
        // the user's theme and the comment on the user's reply elsewhere; the copy is the reply
        // whose file sits under a tp_ path.
        ReplacementServer.posts.add(record("ptid", ReplacementServer.newId(), "thid", mine.get("thid"), "usid", "99",
                "text", base64.encodeBase64("不错"), "file", "", "tmrs", now(), "stsh", "0"));
        ReplacementServer.posts.add(record("ptid", ReplacementServer.newId(), "thid", mine.get("thid"), "usid", "99",
                "text", base64.encodeBase64("临摹"), "file", "tp_" + topic + "/copysh.jpg", "tmrs", now(), "stsh", "0"));
        ReplacementServer.comments.add(record("prid", ReplacementServer.newId(), "ptid", myPost.get("ptid"), "usid", "99",
                "text", base64.encodeBase64("同意"), "tmrs", now()));

        ChooseCommentActivity choose = open(home, R.id.tv_my_comment, ChooseCommentActivity.class);
        final TextView replies = (TextView) choose.findViewById(R.id.tv_choosecomment_replynext);
        // The counts come with the myComment request and are only made visible once loaded, so
        // visibility is awaited.
        waitFor(() -> replies.getVisibility() == View.VISIBLE);
        assertEquals("2", replies.getText().toString());
        assertEquals("1", text(choose, R.id.tv_choosecomment_likenext));
        assertEquals("1", text(choose, R.id.tv_choosecomment_copynext));

        // The replies: both listed, then read; a swipe deletes one.
        MyCommentActivity messages = open(choose, R.id.rlayout_choosecomment_replynext, MyCommentActivity.class);
        // Both reply texts are listed, oldest first. swipeMenu at position 1 with button 0 deletes
        // 不错, leaving 同意.
        PullToRefreshSwipeMenuListView list = (PullToRefreshSwipeMenuListView) messages.findViewById(R.id.lv_mycomment);
        assertEquals(Arrays.asList("不错", "同意"), rowTexts(list, R.id.tv_item_mycomment_text));
        swipeMenu(list, 1, 0);
        assertEquals(Arrays.asList("同意"), rowTexts(list, R.id.tv_item_mycomment_text));
        // Child 1 is now the comment on the user's reply, so the comments screen opens for myPost.
        list.performItemClick(list.getChildAt(1), 1, 1);
        waitFor(() -> shadowOf(messages).peekNextStartedActivity() != null);
        Intent comments = shadowOf(messages).getNextStartedActivity();
        assertEquals(CommenActivity.class.getName(), comments.getComponent().getClassName());
        assertEquals(myPost.get("ptid"), comments.getStringExtra("ptid"));

        // Back on the list of kinds, only the like and the copy are unread; nothing is sent twice.
        ReplacementServer.lastForms.remove(MY_COMMENT);
        // The kinds screen is built again. The test waits for a new myComment form and then 500 ms
        // more of main-looper time, because GONE is also how the count looks before any answer
        // arrives.
        ActivityController<ChooseCommentActivity> again = Robolectric.buildActivity(ChooseCommentActivity.class, started(home, R.id.tv_my_comment)).setup();
        waitFor(() -> ReplacementServer.lastForms.containsKey(MY_COMMENT));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.GONE, again.get().findViewById(R.id.tv_choosecomment_replynext).getVisibility());
        assertEquals("1", text(again.get(), R.id.tv_choosecomment_likenext));
        MyCommentActivity likes = open(again.get(), R.id.rlayout_choosecomment_likenext, MyCommentActivity.class);
        // A like carries no text, so its row reads 赞了你.
        assertEquals(Arrays.asList("赞了你"), rowTexts((ListView) likes.findViewById(R.id.lv_mycomment), R.id.tv_item_mycomment_text));
    }

    @Test
    public void aMessageOrACollectionWhoseThemeWasDeletedSinceOpensNothing() throws Exception {
        Activity home = signedInMineTab();
        String topic = topic("删帖的话题");
        Map<String, String> mine = theme(topic, UserSession.userId, "我的作品"), other = theme(topic, "99", "收藏的作品");
        ReplacementServer.likes.add(record("thid", mine.get("thid"), "prid", ReplacementServer.newId(), "usid", "99", "tmrs", now()));
        ReplacementServer.collects.add(record("userID", UserSession.userId, "thid", other.get("thid"), "tmcl", now()));
        ChooseCommentActivity choose = open(home, R.id.tv_my_comment, ChooseCommentActivity.class);
        // Both lists are loaded first, so their rows stay here after the themes are removed from
        // the server.
        waitFor(() -> choose.findViewById(R.id.tv_choosecomment_likenext).getVisibility() == View.VISIBLE);
        MyCommentActivity messages = open(choose, R.id.rlayout_choosecomment_likenext, MyCommentActivity.class);
        MyCollectActivity collect = open(home, R.id.tv_my_collect, MyCollectActivity.class);
        ListView collected = (ListView) collect.findViewById(R.id.mlv_collect);
        waitFor(() -> rowCount(collected) == 1);

        // Both themes are deleted on the server; the rows kept here are tapped.
        ReplacementServer.themes.removeAll(Arrays.asList(mine, other));
        // Each tap sends a themePost request for the row's theme. After it arrives, another 500 ms
        // of real time passes with the looper idling, so the answer has been handled before the
        // checks.
        for (ListView list : Arrays.asList((ListView) messages.findViewById(R.id.lv_mycomment), collected)) {
            ReplacementServer.lastForms.remove(THEME_POST);
            layOut(list);
            list.performItemClick(list.getChildAt(1), 1, 1);
            waitFor(() -> ReplacementServer.lastForms.containsKey(THEME_POST));
            long answered = System.currentTimeMillis() + 500;
            waitFor(() -> System.currentTimeMillis() > answered);
        }
        // With both themes gone, neither tap started a screen.
        assertNull(shadowOf(messages).getNextStartedActivity());
        assertNull(shadowOf(collect).getNextStartedActivity());
    }

    @Test
    public void theSignatureScreenCountsFromTheSignatureAlreadyThere() throws Exception {
        ModifyMessageActivity profile = open(signedInMineTab(), R.id.rlayout_my_message, ModifyMessageActivity.class);
        profile.findViewById(R.id.layout_modifymessage_signature).performClick();
        ModifySignatureActivity first = Robolectric.buildActivity(ModifySignatureActivity.class,
                shadowOf(profile).getNextStartedActivityForResult().intent).setup().get();
        ((EditText) first.findViewById(R.id.et_modifysignature_signature)).setText("我的签名");
        first.findViewById(R.id.tv_modifysignature_complete).performClick();
        waitFor(first::isFinishing);

        // Opened again, the count starts at the signature's length and goes on from there.
        profile.findViewById(R.id.layout_modifymessage_signature).performClick();
        // The second signature screen opens with the saved text, reached through the same row.
        ModifySignatureActivity again = Robolectric.buildActivity(ModifySignatureActivity.class,
                shadowOf(profile).getNextStartedActivityForResult().intent).setup().get();
        EditText field = (EditText) again.findViewById(R.id.et_modifysignature_signature);
        assertEquals("我的签名", field.getText().toString());
        // 我的签名 is four characters, so the counter starts at 4, and one more makes 5.
        assertEquals("4", text(again, R.id.tv_modifysignature_num));
        field.append("！");
        assertEquals("5", text(again, R.id.tv_modifysignature_num));
    }

    @Test
    public void myTopicsPinAndHideBySwipingAndOpenATopic() throws Exception {
        Activity home = signedInMineTab();
        // The topics the user joined, as the topic pages keep them: 11 and 12 shown, 13 hidden.
        int user = Integer.parseInt(UserSession.userId);
        // The three rows are written into the local table for this user's numeric id before the
        // screen is built, so it reads them during setup.
        MyTopicDao topics = new MyTopicDao(home);
        topics.replaceAll(Arrays.asList(new MyTopic(user, 11, base64.encodeBase64("早的话题"), 1, "", 0, 100L, 0, 2, 0),
                new MyTopic(user, 12, base64.encodeBase64("新的话题"), 1, "", 0, 200L, 0, 2, 0),
                new MyTopic(user, 13, base64.encodeBase64("藏的话题"), 1, "", 0, 300L, 1, 2, 0)));
        // Built through started rather than open, because the controller is needed later to pause
        // the screen.
        ActivityController<MyCommuneActivity> controller = Robolectric.buildActivity(MyCommuneActivity.class, started(home, R.id.tv_my_commune)).setup();
        MyCommuneActivity commune = controller.get();
        PullToRefreshSwipeMenuListView list = (PullToRefreshSwipeMenuListView) commune.findViewById(R.id.plistview);
        assertEquals(Arrays.asList("新的话题", "早的话题"), rowTexts(list, R.id.tv_item_mycommune_topic));

        // The grey button pins the older topic above the newer one; the red one hides it.
        swipeMenu(list, 2, 0);
        // Position 2 is the second row after the header, 早的话题, and button 0 pins it above 新的话题.
        // After that, position 2 is 新的话题, and button 1 hides it.
        assertEquals(Arrays.asList("早的话题", "新的话题"), rowTexts(list, R.id.tv_item_mycommune_topic));
        swipeMenu(list, 2, 1);
        assertEquals(Arrays.asList("早的话题"), rowTexts(list, R.id.tv_item_mycommune_topic));
        // The hide is stored in the local table as hide = 1 on socialID 12.
        MyTopic hidden = topics.query("select * from tbl_owntopic where socialID = 12").get(0);
        assertEquals(1, (int) hidden.hide);

        list.performItemClick(list.getChildAt(1), 1, 1);
        // Child 1 is the pinned topic, so TopicActivity opens with tpid "11".
        Intent topic = shadowOf(commune).getNextStartedActivity();
        assertEquals(TopicActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals("11", topic.getStringExtra("tpid"));

        // Leaving, the pinned topic is sent to the server.
        ReplacementServer.lastForms.remove(SYNCHRONIZE);
        // Pausing sends myTopicSynchronize. topicData is checked as text for the pinned topic's
        // socialID and upStatus 1, with the whole text as the failure message.
        controller.pause();
        waitFor(() -> ReplacementServer.lastForms.containsKey(SYNCHRONIZE));
        String sent = ReplacementServer.lastForms.get(SYNCHRONIZE).get("topicData");
        assertTrue(sent, sent.contains("\"socialID\":11") && sent.contains("\"upStatus\":1"));
    }

    @Test
    public void recommendationsListTheAppsAndATapIsRecordedAndOpensItsPage() throws Exception {
        // Cleared first so only the two seeded apps are listed.
        ReplacementServer.appRecommends.clear();
        ReplacementServer.appRecommends.add(app("7", "修图", "http://apps.example/7"));
        ReplacementServer.appRecommends.add(app("8", "拼图", "http://apps.example/8"));
        MyRecommendActivity recommend = open(signedInMineTab(), R.id.tv_my_recommend, MyRecommendActivity.class);
        final ListView list = (ListView) recommend.findViewById(R.id.lv_recommend);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("拼图", ((TextView) row.findViewById(R.id.tv_recommend_appname)).getText().toString());

        // The tap is recorded through a request. Taking the size first makes the new entry the one
        // at that index.
        int taps = ReplacementServer.recommendTaps.size();
        list.performItemClick(row, 1, 1);
        // The page opens at once, before the server has recorded the tap.
        Intent page = shadowOf(recommend).getNextStartedActivity();
        assertEquals(EventActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://apps.example/8", page.getStringExtra("url"));
        waitFor(() -> ReplacementServer.recommendTaps.size() > taps);
        Map<String, String> tap = ReplacementServer.recommendTaps.get(taps);
        assertEquals("8", tap.get("primaryKey"));
        assertEquals(UserSession.userId, tap.get("userID"));
    }

    /** A topic on the server, by another user; its id. */
    private String topic(String name) {
        // A fresh id from the server, with the name encoded and the owner set to user "99".
        String tpid = ReplacementServer.newId();
        ReplacementServer.topics.add(record("tpid", tpid, "name", base64.encodeBase64(name), "intr", "", "file", "logo.png",
                "bgim", "bg.png", "usid", "99", "usnm", ""));
        return tpid;
    }

    /** A theme that a user released into a topic, as the topic pages keep it. */
    private Map<String, String> theme(String tpid, String userId, String text) {
        String thid = ReplacementServer.newId();
        // Each theme gets its own id, and its file path is built from that id. Its text is encoded
        // like every other text on the server.
        Map<String, String> theme = record("thid", thid, "tpid", tpid, "usid", userId, "usnm", "", "file", "theme/t" + thid + "sh.jpg",
                "text", base64.encodeBase64(text), "tmrs", now(), "stsh", "1", "stus", "1");
        ReplacementServer.themes.add(theme);
        return theme;
    }

    static String now() {
        // Seconds since the epoch as text, the unit the time fields of these records use.
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /** The window shown on top (a popup, a dialog) that holds the view. */
    static View shownWindow(int viewId) {
        // Roots are searched from the end of the names array, so the most recently added window
        // that holds the view wins. If none holds it, an AssertionError is thrown.
        String[] names = WindowManagerGlobal.getInstance().getViewRootNames();
        for (int i = names.length - 1; i >= 0; i--) {
            View root = WindowManagerGlobal.getInstance().getRootView(names[i]);
            if (root.findViewById(viewId) != null) {
                return root;
            }
        }
        throw new AssertionError("no window shows the view");
    }

    static String rowText(ListView list, int position, int viewId) {
        // Builds a fresh row from the adapter, so unlike rowTexts it also works for positions that
        // are not laid out.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(viewId)).getText().toString();
    }

    /** A finger drags a view from one height to another and lifts. */
    static void drag(View view, float fromY, float toY) {
        // For example, drag(v, 600, 100) sends down at 600, move to 570, move to 100 and up at
        // 100. The first move steps only 30 px in the drag's direction.
        touch(view, MotionEvent.ACTION_DOWN, 200, fromY);
        touch(view, MotionEvent.ACTION_MOVE, 200, fromY + Math.signum(toY - fromY) * 30);
        touch(view, MotionEvent.ACTION_MOVE, 200, toY);
        touch(view, MotionEvent.ACTION_UP, 200, toY);
    }

    private Map<String, String> app(String pkid, String name, String url) {
        // Texts are encoded as the server keeps them, and the logo name is built from pkid.
        Map<String, String> app = new HashMap<String, String>();
        app.put("pkid", pkid);
        app.put("name", base64.encodeBase64(name));
        app.put("intr", base64.encodeBase64(name + "工具"));
        app.put("logo", "logo" + pkid + ".png");
        app.put("url", url);
        return app;
    }

    static int rowCount(ListView list) {
        // A ListView's adapter also counts header and footer views, so both are subtracted to
        // leave only data rows. Before an adapter is set the count is 0.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** The texts of a view in each shown row of a list, after its header. */
    static List<String> rowTexts(ListView list, int viewId) throws Exception {
        layOut(list);
        List<String> texts = new ArrayList<String>();
        // Only laid-out children are read, so rows beyond the 3000 px that layOut gives are not
        // included.
        for (int i = list.getHeaderViewsCount(); i < list.getChildCount() - list.getFooterViewsCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(viewId)).getText().toString());
        }
        return texts;
    }

    /** Swipes a row (at its list position, after the header) to the left and taps a button of its menu. */
    static void swipeMenu(PullToRefreshSwipeMenuListView list, int position, int index) throws Exception {
        layOut(list);
        // Child indexes start at the first visible position, so the list position is shifted to a
        // child index.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        float y = row.getTop() + row.getHeight() / 2f;
        // A leftward drag of 300 px across the row's middle, from x 400 through 360 to 100.
        touch(list, MotionEvent.ACTION_DOWN, 400, y);
        touch(list, MotionEvent.ACTION_MOVE, 360, y);
        touch(list, MotionEvent.ACTION_MOVE, 100, y);
        touch(list, MotionEvent.ACTION_UP, 100, y);
        ViewGroup menu = (ViewGroup) ((ViewGroup) row).getChildAt(1);
        // The menu is the row's second child. A fully opened menu scrolls the row by exactly its
        // width, and this is checked before tapping.
        assertEquals(menu.getWidth(), row.getScrollX());
        menu.getChildAt(index).performClick();
    }

    static void touch(View view, int action, float x, float y) {
        // Zero down time, event time and meta state. The event is recycled after dispatch, since
        // obtained events are pooled.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Lays a view out on a screen tall enough to show a page of rows. */
    static void layOut(View view) {
        // Idling first lets pending adapter changes land. The view is then measured exactly at 480
        // × 3000 and laid out at that size.
        shadowOf(Looper.getMainLooper()).idle();
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 3000);
    }

    /** Types a name on the name screen and saves it; the toast shown, and whether it finished. */
    private static String saveName(ModifyMessageActivity profile, String name, boolean finishes) throws Exception {
        // Resetting makes the latest toast the one produced by this save.
        ShadowToast.reset();
        profile.findViewById(R.id.rlayout_modifymessage_name).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(profile).getNextStartedActivityForResult();
        final ModifyNameActivity screen = Robolectric.buildActivity(ModifyNameActivity.class, edit.intent).setup().get();
        ((EditText) screen.findViewById(R.id.et_modifyname)).setText(name);
        screen.findViewById(R.id.tv_modifyname_complete).performClick();
        if (finishes) {
            // Only a finished screen's result code is passed back to the profile screen.
            waitFor(screen::isFinishing);
            shadowOf(profile).receiveResult(edit.intent, shadowOf(screen).getResultCode(), null);
        }
        // Checks that the screen finished exactly when it was expected to, in both cases.
        assertEquals(finishes, screen.isFinishing());
        return ShadowToast.getTextOfLatestToast();
    }

    /** The album screen's answer for a picked 120×80 image of one colour. */
    private static Intent albumPick(Activity activity, int color) throws Exception {
        // A 120×80 bitmap filled with one colour, saved as a PNG in the activity's cache
        // directory.
        Bitmap picked = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        picked.eraseColor(color);
        File file = new File(activity.getCacheDir(), "picked.png");
        FileOutputStream out = new FileOutputStream(file);
        picked.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        AlbumMainActivity album = Robolectric.buildActivity(AlbumMainActivity.class).setup().get();
        // button3 starts a picker for a result, and the file's Uri is returned to it. The album's
        // own result Intent is what the profile screen receives.
        album.findViewById(com.garvenor.tool.R.id.button3).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(album).getNextStartedActivityForResult();
        shadowOf(album).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        return shadowOf(album).getResultIntent();
    }

    /** The hub's "Mine", a QQ user signed in on the way: the community's Mine tab. */
    private MainActivity signedInMineTab() throws Exception {
        // The server is started before signing in, so the sign-in requests reach it.
        ReplacementServer.start(GlobalConfig.serverUrl);
        // SignInTest.signInFromMine signs a user in from the tool hub and returns the controller
        // kept in main.
        main = SignInTest.signInFromMine(Robolectric.buildActivity(ToolMainActivity.class).setup().get());
        // Idling lets the Mine tab finish loading before the test reads or taps it.
        shadowOf(Looper.getMainLooper()).idle();
        return main.get();
    }

    /** Taps a view and starts the screen its Intent names. */
    static <T extends Activity> T open(Activity from, int viewId, Class<T> screen) {
        Intent intent = started(from, viewId);
        // Fails at once if the tap started a different screen than expected.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // setup runs the activity through create, start and resume.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Taps a view; the Intent it starts. */
    static Intent started(Activity from, int viewId) {
        from.findViewById(viewId).performClick();
        // Reading the next started Intent consumes it, so later reads see only Intents started
        // after this one.
        return shadowOf(from).getNextStartedActivity();
    }

    static String text(Activity activity, int viewId) {
        return ((TextView) activity.findViewById(viewId)).getText().toString();
    }

    /** Lets requests, tasks and the main thread's clock run until the condition holds, for at most 10 s. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        // Runs up to 1000 rounds, each advancing the main looper by 10 ms and sleeping 10 ms of
        // real time, so other threads can answer within about 10 s. The final assertTrue turns a
        // timeout into a test failure.
        for (int i = 0; i < 1000 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue(condition.call());
    }
}
