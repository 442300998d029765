/*
 * Robolectric tests of the community's topic page, theme viewer, replies, comments, report and
 * topic-management screens, each reached from the hub through openCommunity (the hub's "Find") and
 * then the home's recommendation row or theme grid. startHub starts the ReplacementServer and
 * empties its content lists. seedTopic, seedTheme, seedPost, seedComment and seedLike then put
 * records straight into those lists, with base64 texts and one-colour PNGs in its files map, so
 * every assertion compares a screen with a known record. Background work is awaited with
 * idle(BooleanSupplier), which advances the main looper 10 ms at a time for at most 10 s and fails
 * with "timed out". themeController and replyController keep the last built controllers, so a test
 * can pause and resume the screen, which is when kept likes are sent.
 */
package com.garvenor.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garvenor.community.TJBasePage.Ui.CommenActivity;
import com.garvenor.community.TJBasePage.Ui.ManagementActivity;
import com.garvenor.community.TJBasePage.Ui.NoticeChangeActivity;
import com.garvenor.community.TJBasePage.Ui.ReportActivity;
import com.garvenor.community.TJBasePage.Ui.ThemeActivity;
import com.garvenor.community.TJBasePage.Ui.ThemereplyActivity;
import com.garvenor.community.TJBasePage.Ui.TopicActivity;
import com.garvenor.community.TJBasePage.adapter.SupportAdapter;
import com.garvenor.community.TJUtils.LoginActivity;
import com.garvenor.community.TJUtils.SupportDao;
import com.garvenor.community.TJUtils.UserSession;
import com.garvenor.community.TJUtils.model.DetailInfo;
import com.garvenor.community.TJUtils.model.Support;
import com.garvenor.community.main.Ui.MainActivity;
import com.garvenor.community.pulltorefresh.PullToRefreshScrollView;
import com.garvenor.tool.ToolMainActivity;
import com.garvenor.tool.module.album.activity.AlbumMainActivity;
import com.garvenor.tool.module.layer.activity.LayerActivity;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import in.srain.cube.views.GridViewWithHeaderAndFooter;
import server.ReplacementServer;

/** The topic and theme pages, each job from the hub's "Find" button. */
@RunWith(RobolectricTestRunner.class)
public class TopicPagesTest {
    /** How many items the server's lists answer at a time. */
    static final int PAGE = 10;
    /**
     * Built anew by startHub before each test; every way into the community starts from it.
     */
    ToolMainActivity hub;

    @Before
    public void startHub() throws Exception {
        // Started before the hub is built, so the hub's first requests already reach it.
        ReplacementServer.start(GlobalConfig.serverUrl);
        // Each test starts with a community of its own.
        for (List<Map<String, String>> records : Arrays.asList(ReplacementServer.recommends, ReplacementServer.topics,
                ReplacementServer.themes, ReplacementServer.posts, ReplacementServer.comments, ReplacementServer.likes,
                ReplacementServer.collects)) {
            // Reports, files and accounts are not emptied here, which is why submit reads a new
            // report by the count taken before its click.
            records.clear();
        }
        hub = Robolectric.buildActivity(ToolMainActivity.class).setup().get();
    }

    @Test
    public void topicPageShowsItsHeaderAndTabsRefreshesPagesAndOpensATheme() throws Exception {
        // Twelve themes (PAGE + 2), the first 3 marked essence with stus "2". Their authors cycle
        // through 90003, 90004 and 90005.
        String tpid = seedTopic("旅行", "90001", PAGE + 2, 3);
        TopicActivity topic = openTopic(tpid);
        TextView name = topic.findViewById(R.id.tv_topic_theme);
        GridView featured = topic.findViewById(R.id.gv_choice);
        GridView all = topic.findViewById(R.id.gv_all);
        // Waits until the name and both grids are filled, since each comes from the server's
        // answers.
        idle(() -> all.getAdapter() != null && featured.getAdapter() != null && name.length() > 0);
        assertEquals("旅行", name.getText().toString());
        assertEquals("星主：星主90001", text(topic, R.id.tv_topic_user));
        assertEquals("帖子：" + (PAGE + 2), text(topic, R.id.tv_topic_note));
        assertEquals("旅行的介绍", text(topic, R.id.tv_topic_intr));
        // The featured grid holds the 3 essence themes, while the all grid shows only the first
        // page, 10 of the 12.
        assertEquals(3, featured.getAdapter().getCount());
        assertEquals(PAGE, all.getAdapter().getCount());

        // The all tab: pulled up at its end, the next page comes; pulled down, the first again.
        topic.findViewById(R.id.btn_topic_totle).performClick();
        assertEquals(View.VISIBLE, all.getVisibility());
        PullToRefreshScrollView pull = topic.findViewById(R.id.pull_to_refresh_topic);
        ScrollView scroll = pull.getRefreshableView();
        // Scrolls the inner view to its bottom, so an upward drag is taken as a pull at the end
        // rather than as a scroll.
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        drag(pull, -400);
        // The second page adds the last 2 themes: 10 + 2 = 12.
        idle(() -> all.getAdapter().getCount() == PAGE + 2);
        // The theme added now is the newest. A pull down from the top must reload only the first
        // page, with this theme by 90002 in the first cell.
        String newest = seedTheme(tpid, "90002", "1");
        scroll.scrollTo(0, 0);
        drag(pull, 400);
        idle(() -> all.getAdapter().getCount() == PAGE);
        assertEquals("作者：作者90002", text(all.getAdapter().getView(0, null, all), R.id.tv_gridview_name));

        // A cell opens the theme viewer on that theme of the list.
        all.performItemClick(all.getAdapter().getView(0, null, all), 0, 0);
        // The grid starts the viewer for result with code 100; the test expects isSelect 2 when it
        // is opened from the all tab.
        Intent open = startedForResult(topic, 100);
        assertEquals(ThemeActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(newest, open.getStringExtra("themeID"));
        assertEquals(2, open.getIntExtra("isSelect", 0));
        ThemeActivity theme = Robolectric.buildActivity(ThemeActivity.class, open).setup().get();
        assertEquals("作者90002", text(theme, R.id.tv_theme_name));
        // The viewer decodes the seeded base64 text, "主题" plus the theme id.
        assertEquals("主题" + newest, text(theme, R.id.tv_theme_text));
    }

    @Test
    public void themeViewerPagesLikesCollectsCopiesAndItsMenuActs() throws Exception {
        // Signs in first, so likes and collects belong to this user. The topic below is owned by
        // this user, so the viewer's menu offers essence and delete.
        String me = signIn();
        String tpid = seedTopic("美食", me, PAGE + 2, 0);
        ThemeActivity theme = openTheme();
        ActivityController<ThemeActivity> controller = themeController;
        // The newest theme is the last record in the server's list and the first page in the
        // viewer.
        Map<String, String> newest = ReplacementServer.themes.get(ReplacementServer.themes.size() - 1);
        assertEquals("主题" + newest.get("thid"), text(theme, R.id.tv_theme_text));

        // Swiping to the last theme loads the next page.
        ViewPager pager = theme.findViewById(R.id.vp_theme_picture);
        // Index 9 is the last of the first page of 10; showing it makes the viewer load the next
        // page.
        pager.setCurrentItem(PAGE - 1);
        idle(() -> pager.getAdapter().getCount() > PAGE);
        // Pager index 9 shows the theme 9 places before the newest. With 12 themes that is list
        // index 12 − 10 = 2.
        assertEquals("主题" + ReplacementServer.themes.get(ReplacementServer.themes.size() - PAGE).get("thid"),
                text(theme, R.id.tv_theme_text));
        pager.setCurrentItem(0);
        String thid = newest.get("thid");

        // A like is kept in tbl_support and sent on leaving; so is taking it back.
        theme.findViewById(R.id.llayout_theme_like).performClick();
        assertEquals("1", text(theme, R.id.tv_theme_like));
        assertEquals(1, (int) supportRows(theme, me, tpid, thid).get(0).status);
        // pause() then resume() stands for leaving and returning. The test then waits for the
        // server to count the like and for the kept row to reach uploadStatus 2.
        controller.pause().resume();
        idle(() -> likes("thid", thid) == 1
                && supportRows(theme, me, tpid, thid).get(0).uploadStatus == 2);
        // Taking the like back is synced the same way, and the kept row is removed once the server
        // has dropped the like.
        theme.findViewById(R.id.llayout_theme_like).performClick();
        assertEquals("0", text(theme, R.id.tv_theme_like));
        controller.pause().resume();
        idle(() -> likes("thid", thid) == 0 && supportRows(theme, me, tpid, thid).isEmpty());

        // After a like's answer, and after a like, a swipe shows that theme with its own like state.
        String next = ReplacementServer.themes.get(ReplacementServer.themes.size() - 2).get("thid");
        pager.setCurrentItem(1);
        assertEquals("主题" + next, text(theme, R.id.tv_theme_text));
        assertEquals("0", text(theme, R.id.tv_theme_like));
        theme.findViewById(R.id.llayout_theme_like).performClick();
        assertEquals("1", text(theme, R.id.tv_theme_like));
        assertEquals(1, (int) supportRows(theme, me, tpid, next).get(0).status);
        // The like given on page 1 must not show on the newest theme, which shows 0 again.
        pager.setCurrentItem(0);
        assertEquals("主题" + thid, text(theme, R.id.tv_theme_text));
        assertEquals("0", text(theme, R.id.tv_theme_like));

        // Collect, and uncollect.
        theme.findViewById(R.id.llayout_theme_collectall).performClick();
        // The label turns to "已收藏" once the collect is answered, and back to "收藏" after the
        // uncollect.
        idle(() -> "已收藏".equals(text(theme, R.id.tv_theme_collectall)));
        assertTrue(collected(me, thid));
        theme.findViewById(R.id.llayout_theme_collectall).performClick();
        idle(() -> "收藏".equals(text(theme, R.id.tv_theme_collectall)));
        assertFalse(collected(me, thid));

        // Copy: the template loader opens the layer editor with the theme's original picture.
        theme.findViewById(R.id.llayout_theme_copy).performClick();
        idle(() -> shadowOf(theme).peekNextStartedActivity() != null);
        Intent editor = shadowOf(theme).getNextStartedActivity();
        assertEquals(LayerActivity.class.getName(), editor.getComponent().getClassName());
        LayerActivity layer = Robolectric.buildActivity(LayerActivity.class, editor).setup().get();
        // TJBitmap reads the template picture that the "info" extra describes.
        Bitmap template = new TJBitmap(layer, editor.getParcelableExtra("info")).getBitmap();
        assertEquals(Color.YELLOW, template.getPixel(0, 0));
        // With the original already here, that opens at once.
        Files.write(new File(ImageSaver.getSaveDir(theme) + "rgba" + thid + "or.png").toPath(), png(Color.MAGENTA));
        theme.findViewById(R.id.llayout_theme_copy).performClick();
        Info here = shadowOf(theme).getNextStartedActivity().getParcelableExtra("info");
        assertEquals(Color.MAGENTA, new TJBitmap(layer, here).getBitmap().getPixel(0, 0));
        // No dialog may be left showing after the copy that found the file on disk.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // The menu: the like recorded the topic and leaving synchronised it, so its owner may
        // make the theme essence and delete it.
        theme.findViewById(R.id.img_theme_more).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        assertTrue(menu.getMenu().findItem(R.id.report).isVisible());
        assertTrue(menu.getMenu().findItem(R.id.delete).isVisible());
        // The test expects "加精" while the theme is not essence. The newest map is the server's own
        // record, so its stus changing to "2" shows the server applied the click.
        assertEquals("加精", menu.getMenu().findItem(R.id.essence).getTitle().toString());
        click(menu, R.id.essence);
        idle(() -> "2".equals(newest.get("stus")));
        click(menu, R.id.report);
        Intent report = shadowOf(theme).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        // Report gets the viewer's page index, here 0.
        assertEquals(0, report.getIntExtra("position", -1));
        click(menu, R.id.back);
        assertEquals(tpid, shadowOf(theme).getNextStartedActivity().getStringExtra("tpid"));
        // Delete finishes the viewer with result code 50 and removes the record from the server's
        // list.
        click(menu, R.id.delete);
        idle(theme::isFinishing);
        assertEquals(50, shadowOf(theme).getResultCode());
        assertFalse(ReplacementServer.themes.contains(newest));
    }

    @Test
    public void repliesShowTheirTabsPageTakeTextAndImageRepliesAndLikes() throws Exception {
        String me = signIn();
        // One theme, owned by 90001, for all the replies below.
        seedTopic("摄影", "90001", 1, 0);
        String thid = ReplacementServer.themes.get(ReplacementServer.themes.size() - 1).get("thid");
        // Twenty-two replies in all: this one with a like, 10 text and 10 picture replies, and the
        // newest, with a picture. The theme gets 11 likers.
        String liked = seedPost(thid, "90002", false);
        for (int i = 0; i < PAGE; i++) {
            seedPost(thid, "9001" + i, false);
            seedPost(thid, "9002" + i, true);
        }
        String newest = seedPost(thid, "90031", true);
        seedLike("ptid", liked, "90009");
        for (int i = 0; i <= PAGE; i++) {
            seedLike("thid", thid, "9100" + i);
        }
        ThemereplyActivity reply = openReplies(openTheme());
        ListView list = reply.findViewById(R.id.pull_to_refresh_themereply);

        // Hot first: the liked reply leads; the end of the list loads the next page.
        idle(() -> rows(list) == PAGE);
        assertEquals("回复" + liked, text(row(list, 0), R.id.tv_item_themereply_message));
        scrollToEnd(list);
        idle(() -> rows(list) == 2 * PAGE);
        // New: the newest first.
        reply.findViewById(R.id.rlayout_themereply_new).performClick();
        // The new tab is newest first, so its first row is the last seeded reply.
        idle(() -> rows(list) == PAGE && text(row(list, 0), R.id.tv_item_themereply_message).equals("回复" + newest));
        // Copies: the replies with a picture, paged.
        reply.findViewById(R.id.rlayout_themereply_copy).performClick();
        // The copies tab holds the 11 replies with a picture: a first page of 10, then 11 after
        // the end is reached.
        idle(() -> rows(list) == PAGE && row(list, PAGE - 1).findViewById(R.id.img_item_themereply_picture).getVisibility() == View.VISIBLE);
        scrollToEnd(list);
        idle(() -> rows(list) == PAGE + 1);
        // Likers of the theme, paged.
        reply.findViewById(R.id.rlayout_themereply_like).performClick();
        // The like tab lists the theme's 11 likers through SupportAdapter, again 10 and then 11.
        idle(() -> rows(list) == PAGE && adapter(list) instanceof SupportAdapter);
        scrollToEnd(list);
        idle(() -> rows(list) == PAGE + 1);

        // An empty reply can't be sent; a text reply is sent and shows on the next load.
        reply.findViewById(R.id.rlayout_themereply_new).performClick();
        EditText box = reply.findViewById(R.id.et_themereply_repick);
        View send = reply.findViewById(R.id.img_themereply_send);
        // A box holding only spaces keeps send disabled.
        box.setText("  ");
        assertFalse(send.isEnabled());
        box.setText("好看");
        assertTrue(send.isEnabled());
        send.performClick();
        idle(() -> rows(list) == PAGE && text(row(list, 0), R.id.tv_item_themereply_message).equals("好看"));
        // A successful send clears the box.
        assertEquals("", box.getText().toString());

        // A reply with an image picked in the album.
        reply.findViewById(R.id.img_themereply_add).performClick();
        // The add button starts the album with request code 7, and the album's button3 starts a
        // pick with code 100. Robolectric does not deliver results between built activities, so
        // each result is passed back by hand.
        Intent albumIntent = startedForResult(reply, 7);
        AlbumMainActivity album = Robolectric.buildActivity(AlbumMainActivity.class, albumIntent).setup().get();
        album.findViewById(R.id.button3).performClick();
        Intent pick = startedForResult(album, 100);
        shadowOf(album).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(pictureFile(reply, Color.CYAN)));
        shadowOf(reply).receiveResult(albumIntent, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
        assertEquals(View.VISIBLE, reply.findViewById(R.id.rlayout_themereply_repickpicture).getVisibility());
        box.setText("看图");
        send.performClick();
        idle(() -> rows(list) == PAGE && text(row(list, 0), R.id.tv_item_themereply_message).equals("看图"));
        // The last post record is the reply just sent. Its "file" value keys the uploaded bytes in
        // the server's files, and their first pixel must be the picked cyan.
        Map<String, String> mine = ReplacementServer.posts.get(ReplacementServer.posts.size() - 1);
        assertEquals(me, mine.get("usid"));
        Bitmap sent = BitmapFactory.decodeByteArray(ReplacementServer.files.get(mine.get("file")), 0,
                ReplacementServer.files.get(mine.get("file")).length);
        assertEquals(Color.CYAN, sent.getPixel(0, 0));

        // A like of a reply is kept and sent on leaving.
        View other = row(list, 2);
        // The id of the reply shown in row 2, read from the adapter's item for that row.
        String ptid = ((DetailInfo.ResultInfo) list.getAdapter().getItem(2)).getPtid();
        other.findViewById(R.id.llayout_item_themereply_like).performClick();
        assertEquals("1", text(other, R.id.tv_item_themereply_like));
        // Only pausing is enough to send the kept like.
        replyController.pause();
        // Its answer marks the kept like sent, before the next test signs in.
        SupportDao dao = new SupportDao(replyController.get());
        idle(() -> likes("ptid", ptid) == 1 && dao.query("Select * from tbl_support where commentID = " + ptid).get(0).uploadStatus == 2);
        dao.close();
    }

    @Test
    public void commentsOfAReplyPageLikeAnswerDeleteAndReport() throws Exception {
        String me = signIn();
        seedTopic("手工", "90001", 1, 0);
        String thid = ReplacementServer.themes.get(ReplacementServer.themes.size() - 1).get("thid");
        // The reply is by this user, so its comment screen later offers delete. It gets 11
        // comments and 11 likes.
        String ptid = seedPost(thid, me, true);
        for (int i = 0; i <= PAGE; i++) {
            seedComment(ptid, "9004" + i);
            seedLike("ptid", ptid, "9005" + i);
        }
        ThemereplyActivity reply = openReplies(openTheme());
        ListView replies = reply.findViewById(R.id.pull_to_refresh_themereply);
        idle(() -> rows(replies) == 1);
        row(replies, 0).findViewById(R.id.tv_item_themereply_comment).performClick();
        ActivityController<CommenActivity> controller =
                Robolectric.buildActivity(CommenActivity.class, shadowOf(reply).getNextStartedActivity()).setup();
        CommenActivity comments = controller.get();
        ListView list = comments.findViewById(R.id.mlv_comment);

        // The reply, and its comments, newest first and paged.
        idle(() -> text(comments, R.id.tv_comment_message).equals("回复" + ptid) && rows(list) == PAGE);
        assertEquals("用户" + me, text(comments, R.id.tv_comment_name));
        // The comment count shows all 11, not only the 10 on the first page.
        assertEquals("" + (PAGE + 1), text(comments, R.id.tv_comment_commentnum));
        scrollToEnd(list);
        idle(() -> rows(list) == PAGE + 1);
        // Its likers, paged; then this user likes it too, which is sent on leaving.
        comments.findViewById(R.id.rlayout_comment_support).performClick();
        idle(() -> rows(list) == PAGE && adapter(list) instanceof SupportAdapter);
        scrollToEnd(list);
        idle(() -> rows(list) == PAGE + 1);
        // Liking adds this user at once: "已赞", a like count of 12 and 12 likers in the list.
        comments.findViewById(R.id.rlayout_comment_bottom).performClick();
        assertEquals("已赞", text(comments, R.id.tv_comment_bottom_like));
        assertEquals("" + (PAGE + 2), text(comments, R.id.tv_comment_supportnum));
        assertEquals(PAGE + 2, rows(list));
        controller.pause().resume();
        // The test waits until the server has 12 likes and the list has gone back from the likers.
        idle(() -> likes("ptid", ptid) == PAGE + 2 && !(adapter(list) instanceof SupportAdapter));
        // Reloaded (newest first), a cancelled like takes this user's row out, not the last one.
        comments.findViewById(R.id.rlayout_comment_support).performClick();
        idle(() -> adapter(list) instanceof SupportAdapter && rows(list) == PAGE
                && ((DetailInfo.ResultInfo) adapter(list).getItem(0)).getUsid().equals(me));
        Object last = adapter(list).getItem(PAGE - 1);
        comments.findViewById(R.id.rlayout_comment_bottom).performClick();
        assertEquals("赞", text(comments, R.id.tv_comment_bottom_like));
        assertEquals(PAGE - 1, rows(list));
        assertEquals(last, adapter(list).getItem(PAGE - 2));

        // A comment, shown on the next load.
        comments.findViewById(R.id.rlayout_comment_comment).performClick();
        EditText box = comments.findViewById(R.id.et_comment_release);
        box.setText("真棒");
        comments.findViewById(R.id.img_comment_send).performClick();
        // The new comment's row name ends with "：" and its text.
        idle(() -> box.length() == 0 && rows(list) == PAGE && text(row(list, 0), R.id.tv_item_comment_name).endsWith("：真棒"));
        // A tapped comment can be reported and answered.
        list.performItemClick(list.getChildAt(1), 1, 0);
        Map<String, String> answered = ReplacementServer.comments.get(ReplacementServer.comments.size() - 2);
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        click(menu, R.id.report);
        Intent report = shadowOf(comments).getNextStartedActivity();
        // The test expects position 2 for a comment's report, with the comment's prid sent as
        // replyerID.
        assertEquals(2, report.getIntExtra("position", -1));
        assertEquals(answered.get("prid"), report.getStringExtra("replyerID"));
        box.setText("同意");
        comments.findViewById(R.id.img_comment_send).performClick();
        idle(() -> base64("同意").equals(ReplacementServer.comments.get(ReplacementServer.comments.size() - 1).get("text")));
        // An answer to a comment records that comment's author in replyerID.
        assertEquals(answered.get("usid"), ReplacementServer.comments.get(ReplacementServer.comments.size() - 1).get("replyerID"));
        // The reply's author deletes a comment on it.
        String deleted = ReplacementServer.comments.get(ReplacementServer.comments.size() - 2).get("prid");
        list.performItemClick(list.getChildAt(0), 0, 0);
        click(ShadowPopupMenu.getLatestPopupMenu(), R.id.delete);
        // Deleting asks for confirmation first; the positive button carries it out.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(() -> ReplacementServer.comments.stream().noneMatch(c -> c.get("prid").equals(deleted)));

        // The menu of the reply: report it, and delete it.
        comments.findViewById(R.id.img_comment_more).performClick();
        menu = ShadowPopupMenu.getLatestPopupMenu();
        click(menu, R.id.report);
        report = shadowOf(comments).getNextStartedActivity();
        // The reply's own report gets position 1 and its postID.
        assertEquals(1, report.getIntExtra("position", -1));
        assertEquals(ptid, report.getStringExtra("postID"));
        click(menu, R.id.delete);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Deleting the reply closes the comment screen and removes the post record.
        idle(comments::isFinishing);
        assertTrue(ReplacementServer.posts.stream().noneMatch(p -> p.get("ptid").equals(ptid)));
    }

    @Test
    public void reportsGoToTheEndpointOfTheirPlaceWithTheirType() throws Exception {
        String me = signIn();
        seedTopic("园艺", "90001", 1, 0);
        Map<String, String> reported = ReplacementServer.themes.get(ReplacementServer.themes.size() - 1);
        String ptid = seedPost(reported.get("thid"), "90002", false);
        // One reply to the seeded theme and one comment on it, each a target for its own report.
        seedComment(ptid, "90003");

        // A theme (its menu): "other", with its text.
        ThemeActivity theme = openTheme();
        theme.findViewById(R.id.img_theme_more).performClick();
        click(ShadowPopupMenu.getLatestPopupMenu(), R.id.report);
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, shadowOf(theme).getNextStartedActivity()).setup().get();
        report.findViewById(R.id.llayout_report_sensitivity).performClick();
        // The free-text box stays hidden for a fixed reason and appears only for "other".
        assertEquals(View.GONE, report.findViewById(R.id.rlayout_report_else).getVisibility());
        report.findViewById(R.id.llayout_report_other).performClick();
        assertEquals(View.VISIBLE, report.findViewById(R.id.rlayout_report_else).getVisibility());
        ((EditText) report.findViewById(R.id.et_report_opinion)).setText("盗图");
        assertEquals("2", text(report, R.id.tv_report_num));
        // The test expects a theme report to carry kind "theme", type "4" for "other", the base64
        // text, the theme, its file and the reporter.
        Map<String, String> sent = submit(report);
        assertEquals("theme", sent.get("kind"));
        assertEquals("4", sent.get("Type"));
        assertEquals(base64("盗图"), sent.get("otherText"));
        assertEquals(reported.get("thid"), sent.get("themeID"));
        assertEquals(reported.get("file"), sent.get("File"));
        assertEquals(me, sent.get("userID"));

        // A reply (its comments' menu) and a comment (tapped).
        ThemereplyActivity reply = openReplies(theme);
        ListView replies = reply.findViewById(R.id.pull_to_refresh_themereply);
        idle(() -> rows(replies) == 1);
        row(replies, 0).findViewById(R.id.tv_item_themereply_comment).performClick();
        CommenActivity comments = Robolectric.buildActivity(CommenActivity.class, shadowOf(reply).getNextStartedActivity()).setup().get();
        ListView list = comments.findViewById(R.id.mlv_comment);
        idle(() -> rows(list) == 1 && text(comments, R.id.tv_comment_message).length() > 0);
        comments.findViewById(R.id.img_comment_more).performClick();
        click(ShadowPopupMenu.getLatestPopupMenu(), R.id.report);
        report = Robolectric.buildActivity(ReportActivity.class, shadowOf(comments).getNextStartedActivity()).setup().get();
        report.findViewById(R.id.llayout_report_sexy).performClick();
        // A reply's report carries kind "post", the test's expected type "2", and the reply's text
        // as the server holds it.
        sent = submit(report);
        assertEquals("post", sent.get("kind"));
        assertEquals("2", sent.get("Type"));
        assertEquals(ptid, sent.get("postID"));
        assertEquals(base64("回复" + ptid), sent.get("Text"));

        list.performItemClick(list.getChildAt(0), 0, 0);
        click(ShadowPopupMenu.getLatestPopupMenu(), R.id.report);
        report = Robolectric.buildActivity(ReportActivity.class, shadowOf(comments).getNextStartedActivity()).setup().get();
        report.findViewById(R.id.llayout_report_market).performClick();
        // A comment's report carries kind "comment", the test's expected type "3", and the
        // comment's prid.
        sent = submit(report);
        assertEquals("comment", sent.get("kind"));
        assertEquals("3", sent.get("Type"));
        assertEquals(ReplacementServer.comments.get(ReplacementServer.comments.size() - 1).get("prid"), sent.get("prID"));
    }

    @Test
    public void topicOwnerChangesBannerLogoAndNotice() throws Exception {
        String me = signIn();
        // The topic is owned by this user, so its menu offers management.
        String tpid = seedTopic("书法", me, 1, 0);
        Map<String, String> topicRecord = ReplacementServer.topics.get(ReplacementServer.topics.size() - 1);
        TopicActivity topic = openTopic(tpid);
        idle(() -> text(topic, R.id.tv_topic_intr).equals("书法的介绍"));
        topic.findViewById(R.id.img_topic_more).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        assertTrue(menu.getMenu().findItem(R.id.share).isVisible());
        // The share item is the one that opens ManagementActivity here.
        click(menu, R.id.share);
        ManagementActivity management = Robolectric.buildActivity(ManagementActivity.class,
                shadowOf(topic).getNextStartedActivity()).setup().get();
        assertEquals("社长：用户" + me, text(management, R.id.tv_management_user));
        assertEquals("书法的介绍", text(management, R.id.tv_management_intr));

        // The banner and the logo: picked in the gallery, shown and uploaded.
        management.findViewById(R.id.img_management_background).performClick();
        // The banner is picked with request code 0 and the logo with code 1. Each upload
        // overwrites the bytes under the topic's bgim or file key.
        pickFromGallery(management, 0, Color.GREEN);
        idle(() -> color(ReplacementServer.files.get(topicRecord.get("bgim"))) == Color.GREEN);
        management.findViewById(R.id.img_management_user).performClick();
        pickFromGallery(management, 1, Color.CYAN);
        idle(() -> color(ReplacementServer.files.get(topicRecord.get("file"))) == Color.CYAN);

        // The notice: edited, saved, and shown on return.
        management.findViewById(R.id.rlayout_management_notice).performClick();
        // The notice editor is started for result with code 2 and opens holding the current
        // introduction.
        Intent edit = startedForResult(management, 2);
        NoticeChangeActivity notice = Robolectric.buildActivity(NoticeChangeActivity.class, edit).setup().get();
        EditText noticeText = notice.findViewById(R.id.et_noticechange_signature);
        assertEquals("书法的介绍", noticeText.getText().toString());
        noticeText.setText("周六停更");
        notice.findViewById(R.id.tv_noticechange_complete).performClick();
        idle(notice::isFinishing);
        // The server stores the new introduction base64 encoded.
        assertEquals(base64("周六停更"), topicRecord.get("intr"));
        shadowOf(management).receiveResult(edit, shadowOf(notice).getResultCode(), shadowOf(notice).getResultIntent());
        assertEquals("周六停更", text(management, R.id.tv_management_intr));

        // Once the topic has passed to another owner, the server refuses a notice: the shown one stays.
        topicRecord.put("usid", "90009");
        management.findViewById(R.id.rlayout_management_notice).performClick();
        Intent refused = startedForResult(management, 2);
        NoticeChangeActivity again = Robolectric.buildActivity(NoticeChangeActivity.class, refused).setup().get();
        ((EditText) again.findViewById(R.id.et_noticechange_signature)).setText("周日更新");
        again.findViewById(R.id.tv_noticechange_complete).performClick();
        idle(again::isFinishing);
        assertEquals(base64("周六停更"), topicRecord.get("intr"));
        shadowOf(management).receiveResult(refused, shadowOf(again).getResultCode(), shadowOf(again).getResultIntent());
        assertEquals("周六停更", text(management, R.id.tv_management_intr));
    }

    // ---- the server's content: topics and themes are made on the server's side, not in the app

    static String seedTopic(String name, String ownerId, int themes, int essence) {
        // Ids come from newId and must be numeric, since seedTheme and seedPost parse them.
        String tpid = ReplacementServer.newId();
        Map<String, String> topic = new ConcurrentHashMap<String, String>();
        topic.put("tpid", tpid);
        topic.put("name", base64(name));
        topic.put("intr", base64(name + "的介绍"));
        topic.put("file", "tp_" + tpid + "/tp" + tpid + "_logo.jpg");
        topic.put("bgim", "tp_" + tpid + "/tp" + tpid + "_bg.jpg");
        topic.put("usid", ownerId);
        topic.put("usnm", base64("星主" + ownerId));
        ReplacementServer.topics.add(topic);
        // The home recommends it first.
        Map<String, String> recommended = new ConcurrentHashMap<String, String>();
        recommended.put("type", "2");
        recommended.put("tpid", tpid);
        recommended.put("name", topic.get("name"));
        recommended.put("file", topic.get("file"));
        // Put first in the recommendations, so openTopic's first recommendation is the latest
        // seeded topic.
        ReplacementServer.recommends.add(0, recommended);
        ReplacementServer.files.put(topic.get("file"), png(Color.BLUE));
        ReplacementServer.files.put(topic.get("bgim"), png(Color.GREEN));
        for (int i = 0; i < themes; i++) {
            // Author ids cycle as "9000" plus 3, 4 or 5. The first essence themes get stus "2" and
            // the rest "1"; for example, themes 3 and essence 1 give stus 2, 1, 1.
            seedTheme(tpid, "9000" + (i % 3 + 3), i < essence ? "2" : "1");
        }
        return tpid;
    }

    static String seedTheme(String tpid, String authorId, String stus) {
        String thid = ReplacementServer.newId();
        Map<String, String> theme = new ConcurrentHashMap<String, String>();
        theme.put("thid", thid);
        theme.put("tpid", tpid);
        theme.put("usid", authorId);
        theme.put("usnm", base64("作者" + authorId));
        theme.put("file", "tp_" + tpid + "/" + thid + "sh.png");
        theme.put("text", base64("主题" + thid));
        theme.put("tpnm", base64("话题" + tpid));
        // Time is 1500000000 plus the numeric id, so later ids sort as newer. For example, thid
        // 123 gives 1500000123.
        theme.put("tmrs", String.valueOf(1500000000L + Integer.parseInt(thid)));
        theme.put("tmcl", theme.get("tmrs"));
        theme.put("nmpr", "0");
        theme.put("stsh", "3");
        theme.put("stus", stus);
        ReplacementServer.themes.add(theme);
        ReplacementServer.files.put(theme.get("file"), png(Color.RED));
        // Ids are digits only, so the one "sh" is the suffix. For thid 123 under tpid 45, the red
        // "tp_45/123sh.png" gets a yellow twin "tp_45/123or.png", which the copy loads.
        ReplacementServer.files.put(theme.get("file").replace("sh", "or"), png(Color.YELLOW));
        return thid;
    }

    static String seedPost(String thid, String authorId, boolean picture) {
        String ptid = ReplacementServer.newId();
        Map<String, String> post = new ConcurrentHashMap<String, String>();
        post.put("ptid", ptid);
        post.put("thid", thid);
        post.put("usid", authorId);
        post.put("text", base64("回复" + ptid));
        // A reply without a picture has an empty file and nothing stored in files.
        post.put("file", picture ? "tp_r/" + ptid + "sh.png" : "");
        post.put("tmrs", String.valueOf(1500000000L + Integer.parseInt(ptid)));
        post.put("stsh", "0");
        post.put("modifyStat", "");
        ReplacementServer.posts.add(post);
        if (picture) {
            ReplacementServer.files.put(post.get("file"), png(Color.MAGENTA));
        }
        return ptid;
    }

    static void seedComment(String ptid, String authorId) {
        Map<String, String> comment = new ConcurrentHashMap<String, String>();
        comment.put("prid", ReplacementServer.newId());
        comment.put("ptid", ptid);
        comment.put("usid", authorId);
        comment.put("text", base64("评论" + comment.get("prid")));
        // Every comment has the same time, so their order comes from the list itself.
        comment.put("tmrs", "1500000000");
        comment.put("replyerID", "");
        ReplacementServer.comments.add(comment);
    }

    /**
     * key is "thid" for a like of a theme or "ptid" for a like of a reply. prid gives the like an
     * id of its own.
     */
    static void seedLike(String key, String id, String userId) {
        Map<String, String> like = new ConcurrentHashMap<String, String>();
        like.put(key, id);
        like.put("prid", ReplacementServer.newId());
        like.put("usid", userId);
        like.put("tmrs", "1500000000");
        ReplacementServer.likes.add(like);
    }

    static byte[] png(int color) {
        // An 8×6 picture of a single colour, so any pixel, and in particular the one color() reads
        // at (0,0), gives the colour back.
        Bitmap bitmap = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    static String base64(String text) {
        // Texts are kept base64 of their UTF-8 bytes, the form in which the tests compare sent
        // fields.
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    // ---- the way in: hub "Find", the community home's recommendations, the topic

    TopicActivity openTopic(String tpid) throws Exception {
        MainActivity main = openCommunity();
        ((ViewGroup) main.findViewById(R.id.llayout_recommend)).getChildAt(0).findViewById(R.id.img_item_recommend).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(tpid, open.getStringExtra("tpid"));
        return Robolectric.buildActivity(TopicActivity.class, open).setup().get();
    }

    /**
     * The hub's "Find": the community home, with its recommendations and theme grid shown. Its
     * window is shown before it starts, as on a device, where the first frame comes long before
     * the server's first answer (the home draws an answer only while it shows).
     */
    MainActivity openCommunity() throws Exception {
        hub.findViewById(com.garvenor.tool.R.id.iv_search).performClick();
        // Driven step by step so the window is visible before start and resume, as the doc above
        // explains.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, shadowOf(hub).getNextStartedActivity())
                .create().visible().start().postCreate(null).resume().get();
        GridViewWithHeaderAndFooter grid = home.findViewById(R.id.grid_view_with_header_and_footer);
        // Waits until the recommendations are laid out and the theme grid's own adapter has items.
        idle(() -> home.findViewById(R.id.llayout_recommend) != null
                && ((ViewGroup) home.findViewById(R.id.llayout_recommend)).getChildCount() > 0
                && grid.getOriginalAdapter() != null && grid.getOriginalAdapter().getCount() > 0);
        return home;
    }

    /** The community home's theme grid: its first cell, the newest theme. */
    ThemeActivity openTheme() throws Exception {
        MainActivity home = openCommunity();
        GridView grid = home.findViewById(R.id.grid_view_with_header_and_footer);
        // The first cell after the header row of two columns.
        grid.performItemClick(grid.getChildAt(2), 2, 0);
        themeController = Robolectric.buildActivity(ThemeActivity.class, startedForResult(home, 100)).setup();
        return themeController.get();
    }

    ActivityController<ThemeActivity> themeController;

    /** The newest theme's replies, through its comment button. */
    ThemereplyActivity openReplies(ThemeActivity theme) {
        theme.findViewById(R.id.llayout_theme_comment).performClick();
        // The viewer starts the replies for result with code 0; the controller is kept for
        // pausing.
        replyController = Robolectric.buildActivity(ThemereplyActivity.class, startedForResult(theme, 0)).setup();
        return replyController.get();
    }

    ActivityController<ThemereplyActivity> replyController;

    /** A picture file as the system's picker hands it back. */
    static Uri pictureFile(Activity activity, int color) throws Exception {
        // The colour goes into the file name, so pictures of different colours don't overwrite
        // each other.
        File file = new File(activity.getCacheDir(), "picked" + color + ".png");
        Files.write(file.toPath(), png(color));
        return Uri.fromFile(file);
    }

    static int rows(ListView list) {
        // −1 while no adapter is set, so a wait for a count keeps waiting. Footer views, such as a
        // loading row, are not counted.
        return list.getAdapter() == null ? -1 : list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    static ListAdapter adapter(ListView list) {
        // The list wraps its adapter for headers and footers; the wrapped one tells the likers'
        // adapter from the others.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    static View row(ListView list, int position) {
        // Builds a fresh view for the position, so a row can be read without it being laid out on
        // screen.
        return list.getAdapter().getView(position, null, list);
    }

    /** Flings a list towards its end, as a finger does, and lets the fling run out. */
    static void scrollToEnd(ListView list) {
        // An upward drag of the list's full height, then a second of looper time so the fling and
        // any load it starts can run.
        drag(list, -list.getHeight());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Submits a report and waits for the screen to close; the report as the server keeps it. */
    static Map<String, String> submit(ReportActivity report) throws InterruptedException {
        int before = ReplacementServer.reports.size();
        report.findViewById(R.id.btn_report_report).performClick();
        idle(report::isFinishing);
        assertEquals(before + 1, ReplacementServer.reports.size());
        // New reports are appended, so the one at the old count is this report.
        return ReplacementServer.reports.get(before);
    }

    /**
     * Answers the gallery pick the activity started (for requestCode) with a new picture of one
     * colour, as the system's gallery does: a media content URI whose file the media store names.
     */
    static void pickFromGallery(Activity activity, int requestCode, int color) throws Exception {
        Intent pick = startedForResult(activity, requestCode);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The id of the new file is its 1-based place in paths; for example, a second pick answers
        // with .../media/2, which query maps to paths.get(1).
        MediaStoreFiles.paths.add(new File(pictureFile(activity, color).getPath()).getPath());
        // Registering under MediaStore.AUTHORITY makes the app's query of the media URI reach
        // MediaStoreFiles.
        Robolectric.setupContentProvider(MediaStoreFiles.class, MediaStore.AUTHORITY);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/" + MediaStoreFiles.paths.size())));
    }

    /** The media store's files, by id (1 on): the DATA column of content://media/.../<id>. */
    public static class MediaStoreFiles extends ContentProvider {
        /**
         * Static and never cleared, so ids keep counting across tests, and the URI is built from
         * the current size.
         */
        static final List<String> paths = new java.util.ArrayList<String>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            // The projection and selection are ignored; each query gives one DATA row with the
            // path for the id. An id of 0 or beyond the list throws.
            cursor.addRow(new Object[]{paths.get(Integer.parseInt(uri.getLastPathSegment()) - 1)});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    static int color(byte[] png) {
        // Null or undecodable bytes give 0, so a wait for a colour keeps waiting instead of
        // throwing.
        Bitmap bitmap = png == null ? null : BitmapFactory.decodeByteArray(png, 0, png.length);
        return bitmap == null ? 0 : bitmap.getPixel(0, 0);
    }

    // ---- driving the widgets

    /** Signs in through the hub's "Mine" button, which asks for a sign-in first; the user's id. */
    String signIn() throws Exception {
        hub.findViewById(com.garvenor.tool.R.id.iv_mine).performClick();
        // With nobody signed in, the community starts the sign-in screen at once, and a QQ click
        // there signs in.
        MainActivity mine = Robolectric.buildActivity(MainActivity.class, shadowOf(hub).getNextStartedActivity()).setup().get();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(mine).getNextStartedActivity()).setup().get();
        login.findViewById(R.id.rlayout_qq).performClick();
        idle(login::isFinishing);
        return UserSession.userId;
    }

    static List<Support> supportRows(Activity activity, String userId, String tpid, String thid) {
        SupportDao dao = new SupportDao(activity);
        // Ids are numeric and joined into the SQL unquoted. commentID = 0 selects the theme's like
        // rather than a reply's.
        List<Support> rows = dao.query("Select * from tbl_support where userID = " + userId + " and socialID = " + tpid
                + " and themeID = " + thid + " and commentID = 0");
        dao.close();
        return rows;
    }

    static int likes(String key, String id) {
        int n = 0;
        for (Map<String, String> like : ReplacementServer.likes) {
            n += id.equals(like.get(key)) ? 1 : 0;
        }
        return n;
    }

    static boolean collected(String userId, String thid) {
        for (Map<String, String> c : ReplacementServer.collects) {
            if (c.get("userID").equals(userId) && c.get("thid").equals(thid)) {
                return true;
            }
        }
        return false;
    }

    /** The activity started last, for the given request code (a fragment's in the low 16 bits). */
    static Intent startedForResult(Activity activity, int requestCode) {
        // A fragment's request carries more in the high bits. For example, 0x10064 & 0xffff = 100.
        // The next line pops the same start from the plain queue.
        assertEquals(requestCode, shadowOf(activity).getNextStartedActivityForResult().requestCode & 0xffff);
        return shadowOf(activity).getNextStartedActivity();
    }

    static void click(PopupMenu menu, int item) {
        // Calls the menu's listener directly, so the item is handled even though no popup window
        // is clicked.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
    }

    /** Drags a pull-to-refresh view by dy pixels (negative: upwards) and lets it go. */
    static void drag(View view, int dy) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        // Down, then a 40 px move in the drag's direction before the full move, then up, 10 ms
        // apart. Negative dy pulls upward.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y + Math.signum(dy) * 40, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Lets requests, images and tasks run until the condition holds (at most 10 s). */
    static void idle(BooleanSupplier done) throws InterruptedException {
        // At most 1000 steps of 10 ms, about 10 s. Each step advances both looper time and real
        // time, for the delayed tasks and the background threads.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
