/*
 * Stores one row per user and file in Table_All_MT and reads them back as MyMT objects. Each
 * instance opens a writable database in its constructor and holds it until close, so callers
 * create, use and close it within one operation. Reads by user also delete rows whose image file
 * no longer exists.
 */
package com.garvenor.tool.module.material.myMT.storage;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garvenor.tool.module.material.myMT.db.MtDbHelper;
import com.garvenor.tool.module.material.myMT.model.MyMT;
import com.welrodor.xcommon.utils.ImageSaver;

import java.util.ArrayList;
import java.util.List;

public class AllMtDao {
    private Context context;
    private MtDbHelper dbHelper;
    private SQLiteDatabase db;

    /**
     * The database is opened here, not lazily, so every instance must be paired with close.
     */
    public AllMtDao(Context context) {
        this.context = context;
        dbHelper = new MtDbHelper(context);
        db = dbHelper.getWritableDatabase();
    }

    public void save(MyMT mt, String userId) {
        db.beginTransaction();
        try {
            //保存所有的mt文件名
            String files =
                    "REPLACE INTO Table_All_MT VALUES(" +
                            "?,?,?,?,?,?" +
                            ")";
            // Values are positional and follow the table's column order; the key joins user and
            // file, so user "7" and file "a.png" give "7_a.png", and a second save of the same
            // pair replaces the row.
            db.execSQL(files, new Object[]{
                    userId + "_" + mt.getFileName(),
                    mt.getFileName(),
                    mt.getType(),
                    userId,
                    mt.getTime(),
                    mt.getUpLoad()
            });
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void deleteByFileName(String fileName) {
        // Matches on file name alone, removing the file's rows for every user.
        db.delete("Table_All_MT", "file_name = ?", new String[]{fileName});
    }

    public void deleteById(String fileName, String userId) {
        db.delete("Table_All_MT", "_id = ?", new String[]{userId + "_" + fileName});
    }

    /**
     * Reads every user's rows in table order without checking files; returns null only when the
     * cursor is null.
     */
    public List<MyMT> queryAll() {
        Cursor cursor = db.query("Table_All_MT", null, null, null, null, null, null);
        List<MyMT> mts = null;
        if (cursor != null) {
            mts = new ArrayList<MyMT>();
            while (cursor.moveToNext()) {
                String fileName = cursor.getString(cursor.getColumnIndex("file_name"));
                String type = cursor.getString(cursor.getColumnIndex("type"));
                String time = cursor.getString(cursor.getColumnIndex("time"));
                String isUpLoad = cursor.getString(cursor.getColumnIndex("up_load"));
                MyMT mt = new MyMT(fileName, type, time);
                mt.setUpLoad(isUpLoad);
                mts.add(mt);
            }
            cursor.close();
        }
        return mts;
    }

    public List<MyMT> queryByUserId(String userId) {
        // Rows come newest first by the time column.
        Cursor cursor = db.rawQuery("select * from Table_All_MT where user_id =? order by time desc", new String[]{userId});
        List<MyMT> mts = null;
        if (cursor != null) {
            mts = new ArrayList<MyMT>();
            while (cursor.moveToNext()) {
                //从DB中获取一组文件名
                String fileName = cursor.getString(cursor.getColumnIndex("file_name"));
                //检查文件是否存在，如果不存在，则从DB中删除这条记录
                if (!ImageSaver.isFileExists(context, fileName)) {
                    // The deletion runs while the cursor is still open and removes that file for
                    // all users; the row is then left out of the result.
                    deleteByFileName(fileName);
                    continue;
                }
                String type = cursor.getString(cursor.getColumnIndex("type"));
                String time = cursor.getString(cursor.getColumnIndex("time"));
                String isUpLoad = cursor.getString(cursor.getColumnIndex("up_load"));
                MyMT mt = new MyMT(fileName, type, time);
                mt.setUpLoad(isUpLoad);
                mts.add(mt);
            }
            cursor.close();
        }
        return mts;
    }

    public List<String> queryFileNames() {
        // File names of all users, unfiltered and unordered.
        Cursor cursor = db.query("Table_All_MT", null, null, null, null, null, null);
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

    public void close() {
        db.close();
    }
}
