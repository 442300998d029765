/*
 * Persists Mat records in Table_mat, one row per user and title, and reads them back newest first.
 * Each instance opens a writable database when constructed and must be closed by its caller;
 * MatManager does this around every call.
 */
package com.garvenor.tool.module.material.myMT.storage;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garvenor.tool.module.material.myMT.db.MtDbHelper;
import com.garvenor.tool.module.material.myMT.model.Mat;

import java.util.ArrayList;
import java.util.List;

public class MatDao {
    private Context context;
    private MtDbHelper dbHelper;
    private SQLiteDatabase db;

    public MatDao(Context context) {
        this.context = context;
        dbHelper = new MtDbHelper(context);
        db = dbHelper.getWritableDatabase();
    }

    public void save(Mat mat) {
        db.beginTransaction();
        try {
            String files =
                    "REPLACE INTO Table_mat VALUES(" +
                            "?,?,?,?,?" +
                            ")";
            // Values are positional; the key joins user id and title, so user "0" and title "cats"
            // give "0_cats", and saving the same user and title again replaces that row.
            db.execSQL(files, new Object[]{
                    mat.getUserId() + "_" + mat.getTitle(),
                    mat.getUserId(),
                    mat.getTitle(),
                    mat.getType(),
                    mat.getTime()
            });
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void deleteByTitle(String title) {
        // Matches title only, so the title's rows are removed for every user.
        db.delete("Table_mat", "title = ?", new String[]{title});
    }

    public void deleteById(String title, String userId) {
        // Rebuilds the same user_title key that save writes, removing just this user's row.
        db.delete("Table_mat", "_id = ?", new String[]{userId + "_" + title});
    }

    public List<Mat> queryAll() {
        // Reads all users' rows, newest first, and returns an empty list rather than null when
        // nothing is found or the cursor is null.
        Cursor cursor = db.rawQuery("select * from Table_mat order by time desc", null);
        List<Mat> mats = new ArrayList<Mat>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // This table names its user column userId, unlike the user_id of the other
                // material tables.
                String userId = cursor.getString(cursor.getColumnIndex("userId"));
                String title = cursor.getString(cursor.getColumnIndex("title"));
                String type = cursor.getString(cursor.getColumnIndex("type"));
                String time = cursor.getString(cursor.getColumnIndex("time"));

                Mat mat = new Mat();
                mat.setUserId(userId);
                mat.setTitle(title);
                mat.setType(type);
                mat.setTime(time);
                mats.add(mat);
            }
            cursor.close();
        }
        return mats;
    }

    public List<Mat> queryByUserId(String userId) {
        Cursor cursor = db.rawQuery("select * from Table_mat where userId =? order by time desc", new String[]{userId});
        List<Mat> mats = new ArrayList<Mat>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String title = cursor.getString(cursor.getColumnIndex("title"));
                String type = cursor.getString(cursor.getColumnIndex("type"));
                String time = cursor.getString(cursor.getColumnIndex("time"));

                Mat mat = new Mat();
                // The user id comes from the argument, which the where clause makes equal to the
                // row's value.
                mat.setUserId(userId);
                mat.setTitle(title);
                mat.setType(type);
                mat.setTime(time);
                mats.add(mat);
            }
            cursor.close();
        }
        return mats;
    }

    public void close() {
        db.close();
    }
}
