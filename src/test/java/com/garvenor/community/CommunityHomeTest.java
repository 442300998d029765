/*
 * Robolectric tests of the community's home screens, run against the in-process ReplacementServer.
 * They cover the discover lists with paging, caching and refresh, topic search, sector
 * recommendations, help, the Mine tab, links and handed-over intents, event buttons that open the
 * layer editor, and the share screen. Tests fill the server's static record lists, build the tool
 * hub, open the community through a hub button and then follow screens by taking each started
 * intent with next() and building that activity from it. Because answers arrive from other
 * threads, await() alternates idling the main looper with real sleeps until a condition holds.
 */
package com.garvenor.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.garvenor.community.TJBasePage.Ui.ThemeActivity;
import com.garvenor.community.TJBasePage.Ui.ThemereplyActivity;
import com.garvenor.community.TJBasePage.Ui.TopicActivity;
import com.garvenor.community.TJMinePage.Ui.ChooseCommentActivity;
import com.garvenor.community.TJMinePage.Ui.ModifyMessageActivity;
import com.garvenor.community.TJMinePage.Ui.MyAnnounceActivity;
import com.garvenor.community.TJMinePage.Ui.MyCollectActivity;
import com.garvenor.community.TJMinePage.Ui.MyCommuneActivity;
import com.garvenor.community.TJMinePage.Ui.MyRecommendActivity;
import com.garvenor.community.TJMinePage.Ui.SettingActivity;
import com.garvenor.community.TJUtils.UserSession;
import com.garvenor.community.main.Ui.CategoryActivity;
import com.garvenor.community.main.Ui.EventActivity;
import com.garvenor.community.main.Ui.HelpActivity;
import com.garvenor.community.main.Ui.MainActivity;
import com.garvenor.community.main.Ui.RecommendActivity;
import com.garvenor.community.main.Ui.SearchTopicActivity;
import com.garvenor.community.main.Ui.ShareActivity;
import com.garvenor.tool.ToolMainActivity;
import com.garvenor.tool.module.layer.activity.LayerActivity;
import com.garvenor.tool.module.material.activity.CollectMTActivity;
import com.garvenor.tool.module.material.activity.MyCollectionActivity;
import com.welrodor.xcommon.GlobalConfig;
import com.welrodor.xcommon.tjbitmap.Info;
import com.welrodor.xcommon.tjbitmap.TJBitmap;
import com.welrodor.xcommon.utils.ImageSaver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import in.srain.cube.views.GridViewWithHeaderAndFooter;
import server.ReplacementServer;

/**
 * Robolectric runs the activities on the JVM. Static state such as UserSession and the server's
 * lists outlives a single test, which is why the set-up resets it.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityHomeTest {

    /** An empty server, and a new process: nobody signed in yet. */
    @Before
    public void emptyServer() throws Exception {
        // UserSession's fields are static and would carry over from the previous test, so every
        // field is nulled and each test starts signed out.
        UserSession.userId = UserSession.token = UserSession.userName = UserSession.avatar = UserSession.signature = null;
        // The replacement server answers at GlobalConfig.serverUrl, the same base that the app's
        // requests and the URLs in the records use.
        ReplacementServer.start(GlobalConfig.serverUrl);
        // The record lists are static too; clearing all five means each test sees only the records
        // it adds.
        for (List<Map<String, String>> records : new List[]{ReplacementServer.banners, ReplacementServer.recommends,
                ReplacementServer.tutorials, ReplacementServer.topics, ReplacementServer.themes}) {
            records.clear();
        }
    }

    @Test
    public void discoverShowsTheServersListsPagesCachesRefreshesAndOpensATheme() throws Exception {
        // Two banners with Base64 text. The second banner's text is checked in the second fashion
        // row.
        for (int i = 1; i <= 2; i++) {
            ReplacementServer.banners.add(record("pkid", "" + i, "type", "" + i, "text", b64("活动" + i), "file", "b" + i + ".png",
                    "url", GlobalConfig.serverUrl + "event" + i + ".html", "tytl", "0", "tpid", "1", "thid", "1"));
        }
        // Six recommendations of type 2, one topic each; the screen shows five of them, as
        // asserted below.
        for (int i = 1; i <= 6; i++) {
            ReplacementServer.recommends.add(record("type", "2", "tpid", "" + i, "name", b64("推荐" + i), "file", "r" + i + ".png"));
        }
        // Twelve themes of topic 7: more than a first page of ten, so paging yields a second page
        // of two.
        for (int i = 1; i <= 12; i++) {
            ReplacementServer.themes.add(theme(i, "7", "0"));
        }
        ToolMainActivity hub = Robolectric.buildActivity(ToolMainActivity.class).setup().get();
        MainActivity main = community(hub, com.garvenor.tool.R.id.iv_search);
        GridViewWithHeaderAndFooter grid = (GridViewWithHeaderAndFooter) main.findViewById(R.id.grid_view_with_header_and_footer);
        // Waits for the first page of ten cells and both header rows. children() returns -1 until
        // the header is laid out, so polling never touches a null view.
        await(() -> cells(grid) == 10 && children(main, R.id.llayout_fashion) == 2 && children(main, R.id.llayout_recommend) == 5);
        ViewGroup fashion = (ViewGroup) shown(main, R.id.llayout_fashion);
        ViewGroup recommend = (ViewGroup) shown(main, R.id.llayout_recommend);
        assertEquals("活动2", text(fashion.getChildAt(1), R.id.tv_lv_fashion));
        assertEquals(5, recommend.getChildCount());
        assertEquals("推荐1", text(recommend.getChildAt(0), R.id.tv_title_name));
        assertEquals(10, cells(grid));

        // At the end of the grid the next page comes.
        dragToEnd(grid);
        await(() -> cells(grid) == 12);
        assertEquals(12, cells(grid));
        // The themes list newest first, 12 down to 3 on the first page. The next-page request
        // therefore names theme 3, the last one shown, and returns themes 2 and 1.
        assertEquals("3", ReplacementServer.lastForms.get("/index.php/community/defaultInterestNext").get("themeID"));

        // A cell opens its theme for result 100.
        grid.performItemClick(null, 2 * grid.getHeaderViewCount() + 11, 0);
        // The click above, at two positions per header plus 11, hit the twelfth cell, which holds
        // theme 1 in the newest-first order.
        ShadowActivity.IntentForResult open = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ThemeActivity.class.getName(), open.intent.getComponent().getClassName());
        // The cell is opened from a support Fragment, whose request codes carry the fragment's
        // index above the low 16 bits. Masking leaves the 100 that the fragment asked for.
        assertEquals(100, open.requestCode & 0xffff);
        assertEquals("1", open.intent.getStringExtra("themeID"));
        assertEquals("7", open.intent.getStringExtra("topicID"));
        assertEquals(11, open.intent.getIntExtra("position", -1));
        assertEquals(3, open.intent.getIntExtra("isSelect", 0));
        // The list holds both pages, all 12 themes, not only the first ten.
        assertEquals(12, ((List<?>) open.intent.getSerializableExtra("list")).size());

        // Offline, a later start draws what was cached: every page loaded.
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The online network is kept so it can be restored before the refresh.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // With no active network, the new screen must draw from its cache without asking the
        // server.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity later = community(hub, com.garvenor.tool.R.id.iv_search);
        GridViewWithHeaderAndFooter cached = (GridViewWithHeaderAndFooter) later.findViewById(R.id.grid_view_with_header_and_footer);
        // All 12 cells come back, so the cache also holds the second page.
        assertEquals(12, cells(cached));
        assertEquals(2, ((ViewGroup) shown(later, R.id.llayout_fashion)).getChildCount());
        assertEquals(5, ((ViewGroup) shown(later, R.id.llayout_recommend)).getChildCount());

        // Pulled, it asks the server again: a new theme comes first.
        shadowOf(connectivity).setActiveNetworkInfo(online);
        // Theme 13 is newer than all the others, so after the refresh the grid restarts at a first
        // page of ten: 13 down to 4.
        ReplacementServer.themes.add(theme(13, "7", "0"));
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) later.findViewById(R.id.swipe_find);
        // The spinner is turned on as a pull would turn it on, and the fragment's listener is then
        // called directly; the refresh must turn the spinner off again.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) fragment(later)).onRefresh();
        // Ten cells, not thirteen, shows that the old pages were dropped and loaded again from the
        // start rather than added to.
        await(() -> cells(cached) == 10 && !swipe.isRefreshing());
        assertEquals(10, cells(cached));
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void searchShowsHotTopicsKeepsTheWordAndShowsWhatMatches() throws Exception {
        // Topics 7 and 8 share sector 2, and both names contain the word searched below; topic 9
        // is in sector 1 and does not contain it.
        ReplacementServer.topics.add(record("tpid", "7", "stid", "2", "name", b64("风景壁纸"), "file", "tp7.png"));
        ReplacementServer.topics.add(record("tpid", "8", "stid", "2", "name", b64("风景贴纸"), "file", "tp8.png"));
        ReplacementServer.topics.add(record("tpid", "9", "stid", "1", "name", b64("人像"), "file", "tp9.png"));
        // Themes 1 to 3 go to topic 7 and theme 4 to topic 8, so topic 7 is the most posted and
        // topic 9 has no themes.
        for (int i = 1; i <= 4; i++) {
            ReplacementServer.themes.add(theme(i, i < 4 ? "7" : "8", "0"));
        }
        ToolMainActivity hub = Robolectric.buildActivity(ToolMainActivity.class).setup().get();
        MainActivity main = community(hub, com.garvenor.tool.R.id.iv_search);
        main.findViewById(R.id.rlayout_find_select).performClick();
        SearchTopicActivity search = Robolectric.buildActivity(SearchTopicActivity.class, next(main, SearchTopicActivity.class)).setup().get();

        // Hot topics, most posted first; a logo opens its topic.
        ViewGroup hot = (ViewGroup) search.findViewById(R.id.llayout_search);
        // Three hot topics, one row per stored topic, including topic 9, which has no themes.
        await(() -> hot.getChildCount() == 3);
        // Topic 7, with three themes, comes first.
        assertEquals("风景壁纸", text(hot.getChildAt(0), R.id.tv_title_search_history));
        hot.getChildAt(0).findViewById(R.id.img_item_search_history).performClick();
        assertEquals("7", next(search, TopicActivity.class).getStringExtra("tpid"));

        // An empty word searches nothing.
        EditText word = (EditText) search.findViewById(R.id.et_search_search);
        word.requestFocus();
        shadowOf(search).setCurrentFocus(word);
        // Two spaces count as an empty word, so the word is trimmed before the empty check.
        word.setText("  ");
        // enter() sends the Enter key both down and up, as a keyboard would.
        enter(word);
        assertEquals("输入框为空，请输入", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(search).getNextStartedActivity());

        // A word is kept in the history and its results show: the best topic above, the others below.
        word.setText("风景");
        enter(word);
        // The search screen finishes itself once it hands the word to the results screen.
        assertTrue(search.isFinishing());
        RecommendActivity results = Robolectric.buildActivity(RecommendActivity.class, next(search, RecommendActivity.class)).setup().get();
        ListView rows = (ListView) results.findViewById(R.id.lv_recommend);
        // Waits until the ListView's header wrapper has an inner adapter, which is set when the
        // answer arrives.
        await(() -> rows.getAdapter() instanceof HeaderViewListAdapter && ((HeaderViewListAdapter) rows.getAdapter()).getWrappedAdapter() != null);
        // The word is sent to the server Base64-encoded.
        assertEquals(b64("风景"), ReplacementServer.lastForms.get("/index.php/community/searchTopic").get("searchWord"));
        // One row, topic 8; the best match, topic 7, is shown in the header row rather than among
        // the rows.
        assertEquals(1, ((HeaderViewListAdapter) rows.getAdapter()).getWrappedAdapter().getCount());
        // The message row stays hidden while topics match.
        assertEquals(View.GONE, results.findViewById(R.id.rlayout_recommend_message).getVisibility());
        results.findViewById(R.id.rlayout_lv_recommend_listtheader).performClick();
        assertEquals("7", next(results, TopicActivity.class).getStringExtra("tpid"));

        // Its search box opens the search again, where the history row runs the same search.
        results.findViewById(R.id.tv_recommend_search).performClick();
        search = Robolectric.buildActivity(SearchTopicActivity.class, next(results, SearchTopicActivity.class)).setup().get();
        ListView history = (ListView) search.findViewById(R.id.lv_search_history);
        // The history holds one word, because the blank search was never stored.
        assertEquals(1, history.getAdapter().getCount());
        history.performItemClick(null, 0, 0);
        Intent again = next(search, RecommendActivity.class);
        // searchName carries the plain word, not its Base64 form.
        assertEquals("风景", again.getStringExtra("searchName"));

        // A word no topic holds: how often it was searched shows.
        results = Robolectric.buildActivity(RecommendActivity.class, again.putExtra("searchName", "海")).setup().get();
        // The intent above is reused with a word that no topic name contains.
        TextView searched = (TextView) results.findViewById(R.id.tv_recommend_searchnum);
        await(() -> searched.getText().length() > 0);
        // The unmatched word has been searched once, by this request, so the count shown is 1.
        assertEquals("1人搜索", searched.getText().toString());
    }

    @Test
    public void aSectorRecommendationListsItsTopicsAndARowOpensOne() throws Exception {
        // A type 1 recommendation names sector 2 through stid instead of naming a topic.
        ReplacementServer.recommends.add(record("type", "1", "stid", "2", "name", b64("素材"), "file", "s2.png"));
        ReplacementServer.topics.add(record("tpid", "7", "stid", "2", "name", b64("风景壁纸"), "file", "tp7.png"));
        ReplacementServer.topics.add(record("tpid", "8", "stid", "2", "name", b64("风景贴纸"), "file", "tp8.png"));
        ReplacementServer.topics.add(record("tpid", "9", "stid", "1", "name", b64("人像"), "file", "tp9.png"));
        // Only topic 8 has a theme, and that puts it above topic 7 in the sector's list.
        ReplacementServer.themes.add(theme(1, "8", "0"));
        ToolMainActivity hub = Robolectric.buildActivity(ToolMainActivity.class).setup().get();
        MainActivity main = community(hub, com.garvenor.tool.R.id.iv_search);
        ViewGroup recommend = (ViewGroup) shown(main, R.id.llayout_recommend);
        await(() -> recommend.getChildCount() == 1);
        recommend.getChildAt(0).findViewById(R.id.img_item_recommend).performClick();
        Intent sector = next(main, CategoryActivity.class);
        // The sector id travels in the extra named type.
        assertEquals("2", sector.getStringExtra("type"));

        CategoryActivity category = Robolectric.buildActivity(CategoryActivity.class, sector).setup().get();
        ListView topics = (ListView) category.findViewById(R.id.rightlist_category);
        await(() -> topics.getAdapter() != null);
        assertEquals("素材", ((TextView) category.findViewById(R.id.tv_category_topic)).getText().toString());
        // Sector 2 holds two topics; topic 9 belongs to sector 1 and is left out.
        assertEquals(2, topics.getAdapter().getCount());
        topics.performItemClick(null, 0, 0);
        // The first row is topic 8, the topic with a theme.
        assertEquals("8", next(category, TopicActivity.class).getStringExtra("tpid"));
    }

    @Test
    public void helpPagesTheTutorialsOpensOneAndShowsTheQuestions() throws Exception {
        // Twelve tutorials with pkid 1 to 12, enough for a first page of 10 and a second page of
        // 2; all of them link the same page.
        for (int i = 1; i <= 12; i++) {
            ReplacementServer.tutorials.add(record("pkid", "" + i, "tmor", "" + i, "text", b64("教程" + i), "file", "tu" + i + ".png",
                    "url", GlobalConfig.serverUrl + "tutorial/20170418/shape.html"));
        }
        ToolMainActivity hub = Robolectric.buildActivity(ToolMainActivity.class).setup().get();
        MainActivity main = community(hub, com.garvenor.tool.R.id.iv_search);
        main.findViewById(R.id.img_find_help).performClick();
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class, next(main, HelpActivity.class)).setup().get();

        ListView tutorials = (ListView) help.findViewById(R.id.lv_play);
        // count() reads the inner adapter, so the list's header and footer views are not counted.
        await(() -> count(tutorials) == 10);
        assertEquals(10, count(tutorials));
        dragToEnd(tutorials);
        await(() -> count(tutorials) == 12);
        assertEquals(12, count(tutorials));
        // The next page is requested after primaryKey 10, the last tutorial on the first page, so
        // tutorials list in ascending pkid.
        assertEquals("10", ReplacementServer.lastForms.get("/index.php/community/tutorialListNext").get("primaryKey"));
        // Row 11 is the twelfth tutorial, which came with the second page.
        tutorials.performItemClick(null, 11, 0);
        Intent tutorial = next(help, EventActivity.class);
        assertEquals(GlobalConfig.serverUrl + "tutorial/20170418/shape.html", tutorial.getStringExtra("url"));
        // Tutorial records have no tytl field, and the help screen passes "0" for it.
        assertEquals("0", tutorial.getStringExtra("tytl"));

        // The questions tab shows the server's page of questions.
        ((ViewPager) help.findViewById(R.id.viewpager_help)).setCurrentItem(1);
        // Idling lets the pager create the questions page before its WebView is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        WebView questions = (WebView) help.findViewById(R.id.wv_question);
        // The Robolectric WebView shadow records the URL it was asked to load without fetching it.
        assertEquals(GlobalConfig.serverUrl + "help/question.html", shadowOf(questions).getLastLoadedUrl());
    }

    @Test
    public void theMineTabShowsTheUserAndItsRowsOpenTheMineScreensAndMyMaterial() throws Exception {
        ToolMainActivity hub = Robolectric.buildActivity(ToolMainActivity.class).setup().get();
        // signInFromMine signs in through the Mine tab and returns the controller, whose pause and
        // resume are used below.
        ActivityController<MainActivity> controller = SignInTest.signInFromMine(hub);
        MainActivity main = controller.get();
        String userId = UserSession.userId;
        // The name shown is the server's default for the new user, built from the user's id.
        assertEquals("用户" + userId, ((TextView) main.findViewById(R.id.tv_my_name)).getText().toString());
        // The avatar file is added to the server only after the first display, so resuming the
        // screen must fetch it again.
        ReplacementServer.files.put("avatar/av" + userId + ".jpg", png(8, 8, 0xFF2060C0));
        controller.pause().resume();
        ImageView avatar = (ImageView) main.findViewById(R.id.img_my_avatar);
        await(() -> avatar.getDrawable() instanceof BitmapDrawable);
        // The centre pixel's colour shows that the server's image was loaded.
        assertEquals(0xFF2060C0, ((BitmapDrawable) avatar.getDrawable()).getBitmap().getPixel(4, 4));

        // Pairs of a row's view id and the screen that row must open, walked two entries at a
        // time.
        Object[] rows = {R.id.rlayout_my_message, ModifyMessageActivity.class, R.id.tv_my_announce, MyAnnounceActivity.class,
                R.id.tv_my_collect, MyCollectActivity.class, R.id.tv_my_commune, MyCommuneActivity.class,
                R.id.tv_my_comment, ChooseCommentActivity.class, R.id.tv_my_recommend, MyRecommendActivity.class,
                R.id.tv_my_setting, SettingActivity.class, R.id.tv_my_material, MyCollectionActivity.class};
        Intent row = null;
        for (int i = 0; i < rows.length; i += 2) {
            main.findViewById((Integer) rows[i]).performClick();
            row = next(main, (Class<?>) rows[i + 1]);
            // Every Mine screen receives the signed-in user's id.
            assertEquals(userId, row.getStringExtra("userId"));
        }
        // My material: the tool's material groups of the signed-in user.
        MyCollectionActivity material = Robolectric.buildActivity(MyCollectionActivity.class, row).setup().get();
        // The material groups load on the main looper; idling runs it before the list is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The signed-in user has at least one material group.
        assertTrue(((ListView) material.findViewById(com.garvenor.tool.R.id.collectionListView)).getAdapter().getCount() > 0);
    }

    @Test
    public void linksOpenTheThemeAndTheCommunitysOwnLinksTheTopicTheReplyPageAndMyPosts() throws Exception {
        // Theme 5 of topic 7 is the theme that the link below names.
        ReplacementServer.themes.add(theme(5, "7", "0"));
        ToolMainActivity hub = Robolectric.buildActivity(ToolMainActivity.class).setup().get();
        ActivityInfo info = hub.getPackageManager().getActivityInfo(new ComponentName(hub, MainActivity.class), 0);
        // MainActivity is declared single-top, so later intents reach this same instance through
        // onNewIntent, which is how controller.newIntent delivers them.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP, info.launchMode);

        // A link names the topic and the theme in its host.
        Intent link = new Intent(hub, MainActivity.class).setData(Uri.parse("tj://theme_7_5"));
        // The link's host, theme_7_5, gives topic 7 and then theme 5.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, link).setup();
        MainActivity main = controller.get();
        // The theme screen starts only after the server's answer for theme 5 arrives.
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent theme = next(main, ThemeActivity.class);
        assertEquals("5", ReplacementServer.lastForms.get("/index.php/community/theme").get("themeID"));
        assertEquals("5", theme.getStringExtra("themeID"));
        assertEquals("7", theme.getStringExtra("topicID"));
        // topicName is passed as received in the record, still Base64.
        assertEquals(b64("话题7"), theme.getStringExtra("topicName"));
        // The list carries only the linked theme.
        assertEquals(1, ((List<?>) theme.getSerializableExtra("list")).size());

        // Handed to the community on top: 1 opens the topic, 2 the theme's reply page, 4 my posts.
        controller.newIntent(new Intent(hub, MainActivity.class).putExtra("activityName", 1).putExtra("topic", "7"));
        assertEquals("7", next(main, TopicActivity.class).getStringExtra("tpid"));
        // modifyStat is passed through to the reply page unchanged.
        controller.newIntent(new Intent(hub, MainActivity.class).putExtra("activityName", 2).putExtra("topic", "7").putExtra("modifyStat", "1"));
        // The reply page needs a server round trip first, unlike the topic page above, which
        // starts at once.
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent reply = next(main, ThemereplyActivity.class);
        assertEquals("7", reply.getStringExtra("topicID"));
        assertEquals("5", reply.getStringExtra("themeID"));
        // numpr is the theme's nmpr of 3, and icon is the avatar URL of its author, user 1.
        assertEquals(3, reply.getIntExtra("numpr", 0));
        assertEquals("1", reply.getStringExtra("modifyStat"));
        assertEquals(GlobalConfig.serverUrl + "files/avatar/av1.jpg", reply.getStringExtra("icon"));
        controller.newIntent(new Intent(hub, MainActivity.class).putExtra("activityName", 4));
        // activityName 4 needs no other extra.
        next(main, MyAnnounceActivity.class);
    }

    @Test
    public void anEventsButtonOpensItsThemesTemplateOrImageInTheLayerEditorForASignedInUser() throws Exception {
        // Two themes of topic 7: one with a template (its XML and background image), one a plain image.
        ReplacementServer.files.put("template/ev1.xml", ("<TJCollage><TJBackgroundLayer width=\"30\" height=\"20\" title=\"ev1\" "
                + "flip=\"0\" imageType=\"1\"/></TJCollage>").getBytes(StandardCharsets.UTF_8));
        // The template's background image, 30 by 20 pixels in one colour. Its name follows the
        // type 1 rule, "rgba" plus the title ev1 plus ".png", matching imageType 1 in the XML.
        ReplacementServer.files.put("template/rgbaev1.png", png(30, 20, 0xFF2060C0));
        // Theme 2's original image, in a different colour so that the picture opened later can be
        // told apart.
        ReplacementServer.files.put("theme/ev2or.png", png(12, 10, 0xFFC03020));
        // stsh 2 marks theme 1 as the template theme, and stsh 0 marks theme 2 as the plain image.
        ReplacementServer.themes.add(record("thid", "1", "tpid", "7", "usid", "1", "file", "theme/ev1sh.png", "stsh", "2"));
        ReplacementServer.themes.add(record("thid", "2", "tpid", "7", "usid", "1", "file", "theme/ev2sh.png", "stsh", "0"));
        // Two banners of type 1 and tytl 1, each tied to one of the two themes through thid.
        for (int i = 1; i <= 2; i++) {
            ReplacementServer.banners.add(record("pkid", "" + i, "type", "1", "file", "b" + i + ".png", "tytl", "1", "tpid", "7",
                    "thid", "" + i, "url", GlobalConfig.serverUrl + "tutorial/20170418/shape.html"));
        }
        ToolMainActivity hub = Robolectric.buildActivity(ToolMainActivity.class).setup().get();
        MainActivity main = community(hub, com.garvenor.tool.R.id.iv_search);
        ViewGroup fashion = (ViewGroup) shown(main, R.id.llayout_fashion);
        await(() -> fashion.getChildCount() == 2);

        // Nobody signed in: the button asks for the sign-in first.
        fashion.getChildAt(0).findViewById(R.id.img_lv_fashion).performClick();
        EventActivity event = Robolectric.buildActivity(EventActivity.class, next(main, EventActivity.class)).setup().get();
        // The event page of these banners shows the bottom button.
        assertEquals(View.VISIBLE, event.findViewById(R.id.btn_event_bottom).getVisibility());
        event.findViewById(R.id.btn_event_bottom).performClick();
        // Without a user, the button starts the sign-in screen, and SignInTest completes the
        // sign-in from that intent.
        await(() -> shadowOf(event).peekNextStartedActivity() != null);
        SignInTest.signIn(shadowOf(event).getNextStartedActivity());

        // Signed in, the template's layers open in the layer editor.
        event.findViewById(R.id.btn_event_bottom).performClick();
        await(() -> shadowOf(event).peekNextStartedActivity() != null);
        Intent layers = next(event, LayerActivity.class);
        // from 2 together with the XML name makes the editor open the template.
        assertEquals(2, layers.getIntExtra("from", 0));
        assertEquals("ev1.xml", layers.getStringExtra("xml"));
        LayerActivity editor = Robolectric.buildActivity(LayerActivity.class, layers).setup().get();
        Bitmap background = ((BitmapDrawable) ((ImageView) editor.findViewById(com.garvenor.tool.R.id.bgImageView)).getDrawable()).getBitmap();
        assertEquals(30, background.getWidth());
        // The background keeps the template's width of 30 and the colour of rgbaev1.png.
        assertEquals(0xFF2060C0, background.getPixel(15, 10));

        // A plain image opens in the editor as its picture.
        fashion.getChildAt(1).findViewById(R.id.img_lv_fashion).performClick();
        EventActivity imageEvent = Robolectric.buildActivity(EventActivity.class, next(main, EventActivity.class)).setup().get();
        imageEvent.findViewById(R.id.btn_event_bottom).performClick();
        await(() -> shadowOf(imageEvent).peekNextStartedActivity() != null);
        // For a plain image, the editor receives an Info instead of an XML name.
        Info picture = next(imageEvent, LayerActivity.class).getParcelableExtra("info");
        // The picture has the colour of the downloaded original.
        assertEquals(0xFFC03020, new TJBitmap(picture).getBitmap().getPixel(6, 5));
        // With its original already here, that opens at once.
        Files.write(new File(ImageSaver.getSaveDir(imageEvent) + "rgbaev2or.png").toPath(), png(12, 10, 0xFF30A040));
        // A local rgbaev2or.png in another colour was written just above. The picture now shows
        // that local colour, so the download was skipped.
        imageEvent.findViewById(R.id.btn_event_bottom).performClick();
        await(() -> shadowOf(imageEvent).peekNextStartedActivity() != null);
        picture = next(imageEvent, LayerActivity.class).getParcelableExtra("info");
        assertEquals(0xFF30A040, new TJBitmap(picture).getBitmap().getPixel(6, 5));
        // No dialog is left showing after the picture opens.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theShareScreenShowsTheResultSharesItFilesItForASignedInUserAndSavesIt() throws Exception {
        ToolMainActivity hub = Robolectric.buildActivity(ToolMainActivity.class).setup().get();
        // SignInTest's helper opens the layer editor with a result that is 6 pixels wide, as the
        // share screen confirms.
        LayerActivity editor = SignInTest.openLayerEditor(hub);
        editor.findViewById(com.garvenor.tool.R.id.shareBtn).performClick();
        await(() -> shadowOf(editor).peekNextStartedActivity() != null);
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, next(editor, ShareActivity.class)).setup().get();
        Bitmap shown = ((BitmapDrawable) ((ImageView) share.findViewById(R.id.img_share_picture)).getDrawable()).getBitmap();
        assertEquals(6, shown.getWidth());

        // WeChat, its moments, QQ and Sina each get the result's copy.
        File pass = new File(ImageSaver.getSaveDir(share) + "pass.png");
        // Four share buttons, matched by index to the package each one must send to; two of the
        // buttons send to the same package.
        int[] buttons = {R.id.tv_share_wx, R.id.tv_share_friend, R.id.tv_share_qq, R.id.tv_share_wb};
        String[] apps = {"com.tencent.mm", "com.tencent.mm", "com.tencent.mobileqq", "com.sina.weibo"};
        for (int i = 0; i < buttons.length; i++) {
            share.findViewById(buttons[i]).performClick();
            Intent send = shadowOf(share).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals(apps[i], send.getPackage());
            // Every send carries pass.png, a copy of the result in the save directory.
            assertEquals(Uri.fromFile(pass), send.getParcelableExtra(Intent.EXTRA_STREAM));
        }
        // pass.png holds the full result, 6 pixels wide.
        assertEquals(6, BitmapFactory.decodeFile(pass.getPath()).getWidth());

        // "Local" files its layers into my material, once signed in.
        share.findViewById(R.id.tv_share_local).performClick();
        // The first Local click started the sign-in, which is completed here; the second click
        // then files the layers.
        SignInTest.signIn(shadowOf(share).getNextStartedActivity());
        share.findViewById(R.id.tv_share_local).performClick();
        Intent collect = next(share, CollectMTActivity.class);
        assertEquals(UserSession.userId, collect.getStringExtra("userId"));
        List<Info> infos = collect.getParcelableArrayListExtra("infos");
        // The result is filed as one Info, 6 pixels wide.
        assertEquals(1, infos.size());
        assertEquals(6, new TJBitmap(infos.get(0)).getBitmap().getWidth());

        // Finished with saving on, the result goes to the gallery and the hub comes back.
        ((Switch) share.findViewById(R.id.switch_share)).setChecked(true);
        share.findViewById(R.id.tv_share_finish).performClick();
        // Finishing returns to the hub.
        next(share, ToolMainActivity.class);
        // The first insert into the media store is the gallery entry, a PNG.
        ContentValues saved = shadowOf(share.getContentResolver()).getInsertStatements().get(0).getContentValues();
        assertEquals("image/png", saved.getAsString(MediaStore.Images.Media.MIME_TYPE));
        // The saved copy is also written to the save directory as c0m0.png.
        assertTrue(new File(ImageSaver.getSaveDir(share) + "c0m0.png").exists());
    }

    /**
     * A one-colour PNG of the given size, used for the server's files and for local files.
     */
    static byte[] png(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    static int count(ListView list) {
        // Returns 0 until the list has a header wrapper with an inner adapter, so it can be polled
        // before data arrive; header and footer rows are never counted.
        return list.getAdapter() instanceof HeaderViewListAdapter && ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() != null
                ? ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() : 0;
    }

    static void enter(View view) {
        // Both halves of the key press are sent, so a handler reacting to either one runs.
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    /** The next screen the activity started, which must be of the given class. */
    static Intent next(Activity activity, Class<?> screen) {
        // Takes the intent off the shadow's queue, so each call sees the next intent. With none
        // queued, the call fails with a NullPointerException rather than an assertion.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * The community as the hub's button opens it. Its window is shown before it starts, as on a
     * device, where the first frame comes long before the server's first answer; the in-process
     * server answers at once.
     */
    static MainActivity community(ToolMainActivity hub, int button) {
        // Clicking the hub button queues the community's intent, which is then built by hand.
        hub.findViewById(button).performClick();
        // Every lifecycle step is driven separately; postCreate(null) means no saved state.
        return Robolectric.buildActivity(MainActivity.class, shadowOf(hub).getNextStartedActivity())
                .create().visible().start().postCreate(null).resume().get();
    }

    static Fragment fragment(MainActivity main) {
        // The page in id_content is the one the refresh test casts to its refresh listener.
        return main.getSupportFragmentManager().findFragmentById(R.id.id_content);
    }

    static int cells(GridViewWithHeaderAndFooter grid) {
        // Reads the unwrapped adapter so that header and footer views are not counted; returns 0
        // before an adapter is set.
        return grid.getOriginalAdapter() == null ? 0 : grid.getOriginalAdapter().getCount();
    }

    /** A finger drags the list from its end and lets go at rest, so the list reports it idle there. */
    static void dragToEnd(AbsListView list) {
        // Selecting the last item brings the end into view, and idling lays it out.
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        int x = list.getWidth() / 2, y = list.getHeight() / 2;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // A 100-pixel upward drag past the end, followed by a move to the same point 900 ms later,
        // so lifting the finger carries no fling speed.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, y - 100, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, x, y - 100, 0));
        // Lifting at rest ends the scroll in the idle state, where the list loads its next page.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP, x, y - 100, 0));
    }

    /** Lets the requests and the main thread run until done, for at most 5 s. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // Each round advances the looper's clock by 10 ms and sleeps 10 ms of real time so other
        // threads can answer. After 500 rounds it returns quietly and leaves failure to the next
        // assertion.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    /** A view of the activity once it is laid out (the grid's header shows with the grid's cells). */
    static View shown(Activity activity, int id) throws InterruptedException {
        // findViewById returns null until the view is inflated, so this waits for it first.
        await(() -> activity.findViewById(id) != null);
        return activity.findViewById(id);
    }

    /** How many children the activity's view shows, -1 while it is not laid out. */
    static int children(Activity activity, int id) {
        View view = activity.findViewById(id);
        // The id must name a ViewGroup; the cast throws for any other view.
        return view == null ? -1 : ((ViewGroup) view).getChildCount();
    }

    static String text(View view, int id) {
        // The view must contain a TextView under the given id.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static String b64(String text) {
        // Standard Base64 of the UTF-8 bytes, the encoding that the records' text fields and
        // searchWord use here.
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    static Map<String, String> record(String... pairs) {
        Map<String, String> record = new HashMap<String, String>();
        // Takes key and value pairs in order. A repeated key keeps its last value, and an odd
        // count throws at pairs[i + 1].
        for (int i = 0; i < pairs.length; i += 2) {
            record.put(pairs[i], pairs[i + 1]);
        }
        return record;
    }

    /** A theme as the topic pages post it: image file theme/t<n>sh.png. */
    static Map<String, String> theme(int n, String topic, String stsh) {
        // thid and tmcl both follow n, and author and topic name are Base64 like the other text.
        // For example, theme(5, "7", "0") gives thid 5 in topic 7; its nmpr of 3 later comes back
        // as numpr on the reply page.
        return record("thid", "" + n, "tpid", topic, "tpnm", b64("话题" + topic), "usid", "1", "usnm", b64("作者"),
                "file", "theme/t" + n + "sh.png", "stsh", stsh, "nmpr", "3", "tmcl", "" + n, "tmrs", "2017-04-18",
                "text", b64("图" + n), "stus", "1", "nmry", "0");
    }
}
