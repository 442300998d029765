/*
 * Exercises the material library: filing images into groups, adding and removing groups,
 * selecting, deleting and moving materials in a group grid, and the clean-up of work files. Before
 * each test, user id "7" is written to the preferences the screens read. Each test then drives
 * activities under Robolectric, passing intents and results between them by hand and idling the
 * main looper where lists load later. Results are checked on screen, in the "my_mt_db" SQLite
 * tables (Table_All_MT, one row per material; Table_MyMT, one row per material in a named group)
 * and as files in the image save directory.
 */
package com.garvenor.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garvenor.community.SignInTest;
import com.garvenor.tool.module.layer.activity.LayerActivity;
import com.garvenor.tool.module.material.activity.AddGroupActivity;
import com.garvenor.tool.module.material.activity.CollectMTActivity;
import com.garvenor.tool.module.material.activity.MoveMTActivity;
import com.garvenor.tool.module.material.activity.MoveMTInActivity;
import com.garvenor.tool.module.material.activity.MyCollectionActivity;
import com.garvenor.tool.module.material.activity.MyMTActivity;
import com.garvenor.tool.module.material.myMT.model.MyMT;
import com.welrodor.xcommon.tjbitmap.Info;
import com.welrodor.xcommon.tjbitmap.TJBitmap;
import com.welrodor.xcommon.utils.ImageSaver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MaterialLibraryTest {
    /**
     * The test application; it gives the preferences, the database path and, through ImageSaver,
     * the directory where saved materials live.
     */
    private Application app;

    @Before
    public void signIn() {
        // Robolectric gives each test a fresh application, so the signed-in user id has to be
        // written again before every test.
        app = RuntimeEnvironment.getApplication();
        // What the sign-in stores.
        app.getSharedPreferences("tj.userinfo", Context.MODE_PRIVATE).edit().putString("userID", "7").commit();
    }

    /** The rows of a material table, each as "file_name|group_name" (or just the file name). */
    private List<String> rows(String table) {
        // Opens the screens' own database file directly with flags 0, read-write, so the test sees
        // exactly the rows the screens wrote.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("my_mt_db").getPath(), null, 0);
        // Only rows of user "7" come back; the table name is pasted into the SQL, so callers pass
        // one of the two material table names.
        Cursor cursor = db.rawQuery("select * from " + table + " where user_id = '7'", null);
        List<String> rows = new ArrayList<String>();
        // Table_All_MT has no group_name column, so getColumnIndex returns -1 and each row is just
        // the file name; a Table_MyMT row reads like "rgba<title>.png|旅行".
        int group = cursor.getColumnIndex("group_name");
        while (cursor.moveToNext()) {
            rows.add(cursor.getString(cursor.getColumnIndex("file_name")) + (group < 0 ? "" : "|" + cursor.getString(group)));
        }
        cursor.close();
        db.close();
        return rows;
    }

    /**
     * Files a new image (a solid colour) under a group row of the collect screen, opened with the
     * Intent the layer editor builds; returns the material's file name.
     */
    private String collect(int groupRow, int color) {
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        // Wraps the 4x4 bitmap in a TJBitmap with type argument 1 and takes its Info, the same
        // parcelable the layer editor sends in its "infos" list.
        Info info = new TJBitmap(bitmap, 1).getInfo();
        ArrayList<Info> infos = new ArrayList<Info>();
        infos.add(info);
        Intent intent = new Intent(app, CollectMTActivity.class).putExtra("userId", "7").putParcelableArrayListExtra("infos", infos);
        CollectMTActivity collect = Robolectric.buildActivity(CollectMTActivity.class, intent).setup().get();
        // Runs the pending main-looper work so the group list is filled before a row is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        // Row 0 is "全部"; the rows after it are the user's own groups in the order they were added,
        // so 1 is the first group made.
        shadowOf((ListView) collect.findViewById(R.id.groupListView)).performItemClick(groupRow);
        assertTrue(collect.isFinishing());
        // Builds the name as the collect screen saves the file: "rgba", then the Info title, then
        // ".png".
        return "rgba" + info.getTitle() + ".png";
    }

    /** The "my material" screen as the community's Mine tab opens it for the signed-in user. */
    private MyCollectionActivity openMyMaterial() {
        Intent intent = new Intent(app, MyCollectionActivity.class).putExtra("userId", "7");
        MyCollectionActivity groups = Robolectric.buildActivity(MyCollectionActivity.class, intent).setup().get();
        // Idles the main looper so the group rows and their counts are loaded before the caller
        // reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return groups;
    }

    /**
     * Adds a group through the screen's more menu and the add-group screen; returns the add-group
     * screen.
     */
    private AddGroupActivity addGroup(MyCollectionActivity groups, String typed) {
        groups.findViewById(R.id.moreOperationBtn).performClick();
        // The more menu opens as its own window, and the newest view held by the window manager is
        // that popup, which holds the add-group item.
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(groups.getWindowManager())).getViews();
        windows.get(windows.size() - 1).findViewById(R.id.addGroup).performClick();
        ShadowActivity.IntentForResult add = shadowOf(groups).getNextStartedActivityForResult();
        assertEquals(100, add.requestCode);
        AddGroupActivity addGroup = Robolectric.buildActivity(AddGroupActivity.class, add.intent).setup().get();
        ((EditText) addGroup.findViewById(R.id.addGroupEditText)).setText(typed);
        addGroup.findViewById(R.id.doneBtn).performClick();
        // Only a finished add-group screen has a result to pass back; the blank name in the tests
        // leaves it open, and then nothing is delivered. After a result arrives, idling lets the
        // list reload.
        if (addGroup.isFinishing()) {
            shadowOf(groups).receiveResult(add.intent, shadowOf(addGroup).getResultCode(), shadowOf(addGroup).getResultIntent());
            shadowOf(Looper.getMainLooper()).idle();
        }
        return addGroup;
    }

    /**
     * Reads the text of a TextView inside a row or window by id.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int shownColor(View row) {
        Bitmap shown = ((BitmapDrawable) ((ImageView) row.findViewById(R.id.groupListImageView)).getDrawable()).getBitmap();
        // Pixel (1,1) lies inside the 4x4 solid images that collect files, so it gives their
        // colour.
        return shown.getPixel(1, 1);
    }

    private List<String> groupNames(ListView list) {
        List<String> names = new ArrayList<String>();
        // Reads only the rows the ListView has laid out as children, each as "group:count", for
        // example "旅行:1".
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(text(list.getChildAt(i), R.id.groupName) + ":" + text(list.getChildAt(i), R.id.totalTextView));
        }
        return names;
    }

    @Test
    public void layerEditorCollectsItsImageIntoANewGroup() throws Exception {
        LayerActivity layer = SignInTest.openLayerEditor(Robolectric.buildActivity(ToolMainActivity.class).setup().get());

        // The first tap reads the signed-in user, the second opens the collect screen with the background.
        layer.findViewById(R.id.bg_my_mt).performClick();
        layer.findViewById(R.id.bg_my_mt).performClick();
        Intent intent = shadowOf(layer).getNextStartedActivity();
        assertEquals(CollectMTActivity.class.getName(), intent.getComponent().getClassName());
        // The collect screen is opened for the signed-in user, which is the id written before the
        // test.
        assertEquals("7", intent.getStringExtra("userId"));
        Info info = (Info) intent.getParcelableArrayListExtra("infos").get(0);
        CollectMTActivity collect = Robolectric.buildActivity(CollectMTActivity.class, intent).setup().get();

        collect.findViewById(R.id.addGroupBtn).performClick();
        ShadowActivity.IntentForResult add = shadowOf(collect).getNextStartedActivityForResult();
        assertEquals(100, add.requestCode);
        AddGroupActivity addGroup = Robolectric.buildActivity(AddGroupActivity.class, add.intent).setup().get();
        ((EditText) addGroup.findViewById(R.id.addGroupEditText)).setText("旅行");
        addGroup.findViewById(R.id.doneBtn).performClick();
        // Done returns the new name as a result; passing it back to the collect screen adds the
        // group row.
        shadowOf(collect).receiveResult(add.intent, shadowOf(addGroup).getResultCode(), shadowOf(addGroup).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();

        ListView groups = (ListView) collect.findViewById(R.id.groupListView);
        // The new group is listed after "全部", and both show a count of 0 because nothing is filed
        // yet.
        assertEquals(Arrays.asList("全部:0", "旅行:0"), groupNames(groups));
        // Tapping the new group files the image there, shows the toast and closes the collect
        // screen.
        shadowOf(groups).performItemClick(1);

        assertEquals("已下载至本地素材", ShadowToast.getTextOfLatestToast());
        assertTrue(collect.isFinishing());
        // The saved name is "rgba", the Info title and an extension chosen by the Info type:
        // ".png" for type 1, ".jpg" otherwise.
        String name = "rgba" + info.getTitle() + (info.getType() == 1 ? ".png" : ".jpg");
        assertTrue(new File(ImageSaver.getSaveDir(app), name).exists());
        assertEquals(Arrays.asList(name), rows("Table_All_MT"));
        // Filing under a named group writes one row to each table, the group row carrying the
        // group name.
        assertEquals(Arrays.asList(name + "|旅行"), rows("Table_MyMT"));

        // Filed under "全部", an image gets only the all-materials row.
        String other = collect(0, Color.BLUE);
        // A second image filed under "全部" adds only to Table_All_MT, which now holds two rows.
        assertEquals(2, rows("Table_All_MT").size());
        assertTrue(rows("Table_All_MT").contains(other));
        assertEquals(Arrays.asList(name + "|旅行"), rows("Table_MyMT"));
    }

    @Test
    public void addGroupReturnsATrimmedNameAndBlankDuplicateAndAllAreRefused() {
        MyCollectionActivity groups = openMyMaterial();
        ListView list = (ListView) groups.findViewById(R.id.collectionListView);

        AddGroupActivity blank = addGroup(groups, "   ");
        // Three spaces trim to nothing, so the screen refuses them, shows the prompt toast and
        // stays open.
        assertFalse(blank.isFinishing());
        assertEquals("请输入分组名", ShadowToast.getTextOfLatestToast());

        AddGroupActivity trimmed = addGroup(groups, "  my trip ");
        assertEquals(Activity.RESULT_OK, shadowOf(trimmed).getResultCode());
        // Surrounding spaces are trimmed from the name returned in the "groupName" extra.
        assertEquals("my trip", shadowOf(trimmed).getResultIntent().getStringExtra("groupName"));
        // The repeated name and the reserved "全部" add no row, so the list keeps just the two rows
        // below.
        addGroup(groups, "my trip");
        addGroup(groups, "全部");
        assertEquals(Arrays.asList("全部:0", "my trip:0"), groupNames(list));
    }

    @Test
    public void myMaterialListsGroupsWithCountAndFirstImageAndALongPressRemovesAGroup() {
        addGroup(openMyMaterial(), "旅行");
        // Red is filed into 旅行 (row 1) and blue into "全部" only, so "全部" counts both and 旅行 counts
        // one.
        String red = collect(1, Color.RED);
        String blue = collect(0, Color.BLUE);

        MyCollectionActivity groups = openMyMaterial();
        ListView list = (ListView) groups.findViewById(R.id.collectionListView);
        assertEquals(Arrays.asList("全部:2", "旅行:1"), groupNames(list));
        // 旅行's thumbnail shows its first material, the red one.
        assertEquals(Color.RED, shownColor(list.getChildAt(1)));

        // A tap opens the group's grid.
        shadowOf(list).performItemClick(1);
        // A group grid opens for a result with request code 200 and carries the group name and its
        // materials in "myMTs".
        ShadowActivity.IntentForResult grid = shadowOf(groups).getNextStartedActivityForResult();
        assertEquals(MyMTActivity.class.getName(), grid.intent.getComponent().getClassName());
        assertEquals(200, grid.requestCode);
        assertEquals("旅行", grid.intent.getStringExtra("groupName"));
        assertEquals(red, ((MyMT) grid.intent.getParcelableArrayListExtra("myMTs").get(0)).getFileName());

        // "全部" can't be removed; another group can, and its materials stay.
        assertFalse(list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 1));
        assertTrue(list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(1), 1, 1));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("移除分组，素材将不会被删除，是否继续？", shadowOf(dialog).getMessage().toString());
        // Confirming drops the group and its Table_MyMT rows, while the Table_All_MT rows and
        // files stay, as the checks below show.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("全部:2"), groupNames(list));
        assertTrue(rows("Table_MyMT").isEmpty());
        assertEquals(2, rows("Table_All_MT").size());
        assertTrue(new File(ImageSaver.getSaveDir(app), red).exists());
        assertTrue(new File(ImageSaver.getSaveDir(app), blue).exists());
    }

    /** The grid of one row of the "my material" screen, opened by a tap on it. */
    private MyMTActivity openGrid(int row) {
        MyCollectionActivity groups = openMyMaterial();
        shadowOf((ListView) groups.findViewById(R.id.collectionListView)).performItemClick(row);
        // The grid is built from the intent the tap started for a result, then the main looper is
        // idled so its materials load.
        MyMTActivity grid = Robolectric.buildActivity(MyMTActivity.class, shadowOf(groups).getNextStartedActivityForResult().intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return grid;
    }

    /** Taps the grid's material of that file. */
    private static void tapMaterial(MyMTActivity grid, String fileName) {
        GridView gridView = (GridView) grid.findViewById(R.id.gridview);
        for (int i = 0; i < gridView.getCount(); i++) {
            // The adapter items are file-name strings; every position holding that name is tapped.
            if (fileName.equals(gridView.getAdapter().getItem(i))) {
                shadowOf(gridView).performItemClick(i);
            }
        }
    }

    /** Deletes the selection with the dialog's item of that label. */
    private static void delete(MyMTActivity grid, String... expectedItems) {
        grid.findViewById(R.id.deleteBtn).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        List<String> items = new ArrayList<String>();
        for (CharSequence item : shadowOf(dialog).getItems()) {
            items.add(item.toString());
        }
        // All labels but the last are the dialog's expected items in order, and the last names the
        // one to click; ("从分组中移除", "删除素材", "删除素材") expects two items and clicks the second.
        assertEquals(Arrays.asList(expectedItems).subList(0, expectedItems.length - 1), items);
        shadowOf(dialog).clickOnItem(items.indexOf(expectedItems[expectedItems.length - 1]));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void groupGridSelectsAllAndDeletesFromTheGroupOrFromEverything() {
        addGroup(openMyMaterial(), "旅行");
        String red = collect(1, Color.RED);
        String green = collect(1, Color.GREEN);
        MyMTActivity grid = openGrid(1);
        GridView gridView = (GridView) grid.findViewById(R.id.gridview);
        TextView choose = (TextView) grid.findViewById(R.id.choiceTextView);
        TextView all = (TextView) grid.findViewById(R.id.choiceAllBtn);
        assertEquals("旅行", text(grid.getWindow().getDecorView(), R.id.tv_groupName));
        assertEquals(2, gridView.getCount());

        // Entering selection mode turns the button into "取消" and shows the bottom bar with its
        // actions.
        choose.performClick();
        assertEquals("取消", choose.getText().toString());
        assertEquals(View.VISIBLE, grid.findViewById(R.id.bottomBar).getVisibility());
        // Select-all toggles: the first tap selects every material and relabels the button, the
        // second clears the selection, so only the tap below picks a material.
        all.performClick();
        assertEquals("取消全选", all.getText().toString());
        all.performClick();
        assertEquals("全选", all.getText().toString());

        // Out of the group only: the material stays among all materials.
        tapMaterial(grid, red);
        // Removing from the group deletes only red's Table_MyMT row, leaving green in the group.
        delete(grid, "从分组中移除", "删除素材", "从分组中移除");
        assertEquals(1, gridView.getCount());
        assertEquals(Arrays.asList(green + "|旅行"), rows("Table_MyMT"));
        assertEquals(2, rows("Table_All_MT").size());

        // Deleted: gone from every list, the file stays on disk.
        choose.performClick();
        tapMaterial(grid, green);
        // Deleting drops green from both tables but leaves its file; the start-up clean-up in the
        // last test removes such files.
        delete(grid, "从分组中移除", "删除素材", "删除素材");
        assertEquals(0, gridView.getCount());
        assertTrue(rows("Table_MyMT").isEmpty());
        assertEquals(Arrays.asList(red), rows("Table_All_MT"));
        assertTrue(new File(ImageSaver.getSaveDir(app), green).exists());

        // The "全部" grid offers deleting only.
        grid = openGrid(0);
        grid.findViewById(R.id.choiceTextView).performClick();
        grid.findViewById(R.id.choiceAllBtn).performClick();
        // The "全部" grid's dialog holds a single delete item; everything was selected, so the table
        // empties.
        delete(grid, "删除素材", "删除素材");
        assertTrue(rows("Table_All_MT").isEmpty());
    }

    @Test
    public void groupGridAddsTheSelectionToAnotherGroupAndPicksMaterialsIntoItsGroup() {
        MyCollectionActivity groups = openMyMaterial();
        addGroup(groups, "旅行");
        addGroup(groups, "家");
        String red = collect(0, Color.RED);
        String green = collect(0, Color.GREEN);

        // From "全部": one picked, then all selected (each once), added to 旅行.
        MyMTActivity grid = openGrid(0);
        grid.findViewById(R.id.choiceTextView).performClick();
        tapMaterial(grid, red);
        // Red was already picked, and select-all still selects each material once, so the move
        // screen counts two images.
        grid.findViewById(R.id.choiceAllBtn).performClick();
        grid.findViewById(R.id.moveBtn).performClick();
        ShadowActivity.IntentForResult move = shadowOf(grid).getNextStartedActivityForResult();
        assertEquals(MoveMTActivity.class.getName(), move.intent.getComponent().getClassName());
        MoveMTActivity moveTo = Robolectric.buildActivity(MoveMTActivity.class, move.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2张图片", text(moveTo.getWindow().getDecorView(), R.id.tv_total_move));
        ListView targets = (ListView) moveTo.findViewById(R.id.listView);
        // The target list starts with "全部" and then each group, each with its current count.
        assertEquals(Arrays.asList("全部:2", "旅行:0", "家:0"), groupNames(targets));
        // Row 1 is 旅行; adding there writes a 旅行 row for each selected material, shows the toast
        // and returns RESULT_OK.
        shadowOf(targets).performItemClick(1);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(moveTo).getResultCode());
        assertTrue(moveTo.isFinishing());
        assertEquals(new HashSet<String>(Arrays.asList(red + "|旅行", green + "|旅行")), new HashSet<String>(rows("Table_MyMT")));

        // From 家 with nothing selected: pick materials into it.
        grid = openGrid(2);
        grid.findViewById(R.id.choiceTextView).performClick();
        TextView add = (TextView) grid.findViewById(R.id.moveBtn);
        // With nothing selected in a named group, the move button reads "添加" and opens a picker of
        // all materials instead of a target list.
        assertEquals("添加", add.getText().toString());
        add.performClick();
        ShadowActivity.IntentForResult pickIn = shadowOf(grid).getNextStartedActivityForResult();
        assertEquals(MoveMTInActivity.class.getName(), pickIn.intent.getComponent().getClassName());
        MoveMTInActivity picker = Robolectric.buildActivity(MoveMTInActivity.class, pickIn.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("添加到'家'", text(picker.getWindow().getDecorView(), R.id.title));
        GridView all = (GridView) picker.findViewById(R.id.gridview);
        // The picker lists every material of the user, both of them here, whatever their groups.
        assertEquals(2, all.getCount());
        for (int i = 0; i < all.getCount(); i++) {
            if (green.equals(all.getAdapter().getItem(i))) {
                shadowOf(all).performItemClick(i);
            }
        }
        // Done writes the picked material into 家 and returns RESULT_OK to the grid.
        picker.findViewById(R.id.doneBtn).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertTrue(rows("Table_MyMT").contains(green + "|家"));
        // The result is passed back with no data; the grid reloads and now shows the one material
        // added.
        shadowOf(grid).receiveResult(pickIn.intent, Activity.RESULT_OK, null);
        assertEquals(1, ((GridView) grid.findViewById(R.id.gridview)).getCount());
    }

    @Test
    public void savedMaterialsSurviveTheCleanUpOfWorkFilesAndRemovedOnesDoNot() throws Exception {
        String kept = collect(0, Color.RED);
        String removed = collect(0, Color.GREEN);
        MyMTActivity grid = openGrid(0);
        grid.findViewById(R.id.choiceTextView).performClick();
        tapMaterial(grid, removed);
        // Deleting removes green's rows while its file stays on disk for now.
        delete(grid, "删除素材", "删除素材");
        File dir = new File(ImageSaver.getSaveDir(app));
        // A file with the "rgba" prefix that no table lists, for the clean-up to find.
        File work = new File(dir, "rgbawork.jpg");
        assertTrue(work.createNewFile());

        // The app's start.
        app.onCreate();
        // App start kept the file that still has a row and removed both the deleted material's
        // file and the work file.
        assertTrue(new File(dir, kept).exists());
        assertFalse(new File(dir, removed).exists());
        assertFalse(work.exists());

        // The hub's exit.
        assertTrue(work.createNewFile());
        ToolMainActivity hub = Robolectric.buildActivity(ToolMainActivity.class).setup().get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // Back is pressed twice; after that the hub must be finishing, the work file gone and the
        // kept material still on disk.
        hub.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        hub.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(hub.isFinishing());
        assertTrue(new File(dir, kept).exists());
        assertFalse(work.exists());
    }
}
