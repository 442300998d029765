/*
 * Records which groups each material file belongs to in Table_MyMT, one row per user, file and
 * group, and reads them back as MyMT objects. Saving and deleting from a group both ignore the
 * names "" and "全部", which stand for unfiled items and the all list held by the all-items table.
 * Each instance opens a writable database when built and must be closed by its caller. Reading by
 * user also deletes rows whose image file is gone.
 */
package com.garvenor.tool.module.material.myMT.storage;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garvenor.tool.module.material.codec.NameCodec;
import com.garvenor.tool.module.material.myMT.db.MtDbHelper;
import com.garvenor.tool.module.material.myMT.model.MyMT;
import com.welrodor.xcommon.utils.ImageSaver;

import java.util.ArrayList;
import java.util.List;

public class MyMtDao {
    
    private Context context;
    private MtDbHelper dbHelper;
    private SQLiteDatabase db;

    /**
     * Opening here means the database stays open until close is called.
     */
    public MyMtDao(Context context) {
        this.context = context;
        dbHelper = new MtDbHelper(context);
        db = dbHelper.getWritableDatabase();
    }

    public void save(MyMT mt, String userId) {
        String groupName = mt.getGroupName();
        // Items whose group is "" or "全部" get no membership row.
        if ("".equals(groupName) | "全部".equals(groupName)) return;
        groupName = NameCodec.encodeName(groupName);
        db.beginTransaction();
        try {
            //保存所有的mt文件名
            String files =
                    "REPLACE INTO Table_MyMT VALUES(" +
                            "?,?,?,?,?,?,?" +
                            ")";
            // The key joins user, file and group, so one file can sit in several groups, one row
            // each; user "7", file "a.png" and group "Trips" give "7_a.png_Trips".
            db.execSQL(files, new Object[]{
                    userId + "_" + mt.getFileName()+"_"+groupName,
                    mt.getFileName(),
                    mt.getType(),
                    userId,
                    mt.getTime(),
                    groupName,
                    mt.getUpLoad()
            });
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void deleteByFileName(String fileName) {
        // SQLite treats == as equality; the match is on file name alone, so rows of every user and
        // group go.
        db.delete("Table_MyMT", "file_name == ?", new String[]{fileName});
    }

    public void deleteByGroupName(String groupName, String userId) {
        groupName = NameCodec.encodeName(groupName);
        db.beginTransaction();
        try {
            // Removes every file in the group for this user; the all-items table is left alone.
            db.execSQL("DELETE FROM Table_MyMT WHERE group_name = ? and user_id = ?", new Object[]{groupName, userId});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void deleteByFile(String fileName, String userId) {
        db.beginTransaction();
        try {
            // Removes the file from every group of this user.
            db.execSQL("DELETE FROM Table_MyMT WHERE file_name = ? and user_id = ?", new Object[]{fileName, userId});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void deleteFromGroup(String groupName, String fileName, String userId) {
        if ("".equals(groupName) | "全部".equals(groupName)) return;
        groupName = NameCodec.encodeName(groupName);
        // Deletes just the row with the key save builds, so the file stays in its other groups.
        db.delete("Table_MyMT", "_id == ?", new String[]{userId+"_"+fileName+"_"+groupName});
    }

    public List<String> queryFileNames() {
        // Returns one entry per row, so a file in several groups appears once for each.
        Cursor cursor = db.query("Table_MyMT", null, null, null, null, null, null);
        List<String> list = null;
        if (cursor != null) {
            list = new ArrayList<String>();
            while (cursor.moveToNext()) {
                list.add(cursor.getString(cursor.getColumnIndex("file_name")));
            }
            cursor.close();
        }
        return list;
    }

    public List<String> queryDecodedFileNames() {
        Cursor cursor = db.query("Table_MyMT", null, null, null, null, null, null);
        List<String> list = null;
        if (cursor != null) {
            list = new ArrayList<String>();
            while (cursor.moveToNext()) {
                // Only this method passes file names through ImageSaver.getSaveName; the others
                // return them as stored.
                list.add(ImageSaver.getSaveName(cursor.getString(cursor.getColumnIndex("file_name"))));
            }
            cursor.close();
        }
        return list;
    }

    public List<MyMT> queryAll() {
        // All users' rows in table order, with no file-existence check.
        Cursor cursor = db.query("Table_MyMT", null, null, null, null, null, null);
        List<MyMT> mts = null;
        if (cursor != null) {
            mts = new ArrayList<MyMT>();
            while (cursor.moveToNext()) {
                String fileName = cursor.getString(cursor.getColumnIndex("file_name"));
                String type = cursor.getString(cursor.getColumnIndex("type"));
                String time = cursor.getString(cursor.getColumnIndex("time"));
                String groupName = NameCodec.encodeName(cursor.getString(cursor.getColumnIndex("group_name")));
                String isUpLoad = cursor.getString(cursor.getColumnIndex("up_load"));
                MyMT mt = new MyMT(fileName, type, time, groupName);
                mt.setUpLoad(isUpLoad);
                mts.add(mt);
            }
            cursor.close();
        }
        return mts;
    }

    public List<MyMT> queryByUserId(String userId){
        // Rows come newest first by the time column.
        Cursor cursor = db.rawQuery("select * from Table_MyMT where user_id =? order by time desc", new String[]{userId});
        List<MyMT> mts = null;
        if (cursor != null) {
            mts = new ArrayList<MyMT>();
            while (cursor.moveToNext()) {
                //从DB中获取一组文件名
                String fileName = cursor.getString(cursor.getColumnIndex("file_name"));
                //检查文件是否存在，如果不存在，则从DB中删除这条记录
                if (!ImageSaver.isFileExists(context, fileName)) {
                    // Deletes that file's rows for every user and group while the cursor is still
                    // open, then omits it from the result.
                    deleteByFileName(fileName);
                    continue;
                }
                String type = cursor.getString(cursor.getColumnIndex("type"));
                String time = cursor.getString(cursor.getColumnIndex("time"));
                String groupName = NameCodec.encodeName(cursor.getString(cursor.getColumnIndex("group_name")));
                String isUpLoad = cursor.getString(cursor.getColumnIndex("up_load"));
                MyMT mt = new MyMT(fileName, type, time, groupName);
                mt.setUpLoad(isUpLoad);
                mts.add(mt);
            }
            cursor.close();
        }
        return mts;
    }

    public boolean exists(String fileName) {
        // True if any user has the file in any group.
        Cursor cursor = db.query("Table_MyMT", null, "file_name=?", new String[]{fileName}, null, null, null);
        if (cursor != null) {
            boolean found = cursor.getCount() > 0;
            cursor.close();
            return found;
        } else {
            // A null cursor counts as not found.
            return false;
        }
    }

    public void close() {
        db.close();
    }
}
