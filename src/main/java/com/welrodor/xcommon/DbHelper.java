package com.welrodor.xcommon;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the community's database, which the TJUtils DAOs share, and creates its tables. Each table
 * has an auto-assigned id first, then the columns in the order of the DAO's
 * "REPLACE INTO ... VALUES(null, ...)".
 */
public class DbHelper extends SQLiteOpenHelper {
    private static final String dbName = "tj_community.db";
    private static final int dbVersion = 1;

    public DbHelper(Context context) {
        super(context, dbName, null, dbVersion);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Template XML and image uploads: -1 not begun, 0 started, 1 finished.
        db.execSQL("CREATE TABLE IF NOT EXISTS tbl_uploadImage("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT, status INTEGER, file TEXT)");
        // Template image downloads, with the same status values.
        db.execSQL("CREATE TABLE IF NOT EXISTS tbl_downloadImage("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT, status INTEGER, file TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Version 1 is the first, so there is nothing to upgrade from yet.
    }
}
