package com.welrodor.xcommon;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the community's database, which the TJUtils DAOs and the TJBasePage helpers
 * (LocalDatabaseHelper, TopicDbHelper) share, and creates its tables. Each table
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
        // Template XML and image uploads: -1 not begun, 0 started, 1 finished; one row per file,
        // which UploaderImageDao's REPLACE INTO overwrites.
        db.execSQL("CREATE TABLE IF NOT EXISTS tbl_uploadImage("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT, status INTEGER, file TEXT UNIQUE)");
        // Template image downloads, with the same status values.
        db.execSQL("CREATE TABLE IF NOT EXISTS tbl_downloadImage("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT, status INTEGER, file TEXT)");
        // The community's own tables. Each is unique on the columns its DAO finds a row by, so
        // that REPLACE INTO overwrites that row instead of adding a second one.
        db.execSQL("CREATE TABLE IF NOT EXISTS tbl_searchhistory("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT, time INTEGER, name TEXT UNIQUE)");
        db.execSQL("CREATE TABLE IF NOT EXISTS tbl_support("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT, userID INTEGER, socialID INTEGER, themeID INTEGER,"
                + " commentID INTEGER, authorID INTEGER, imageName TEXT, replyText TEXT, timeNum INTEGER,"
                + " uploadStatus INTEGER, status INTEGER, UNIQUE(userID, socialID, themeID, commentID))");
        db.execSQL("CREATE TABLE IF NOT EXISTS tbl_mycollect("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT, mID INTEGER, userID INTEGER, userName TEXT,"
                + " socialID INTEGER, socialName TEXT, themeID INTEGER, file TEXT, text TEXT, time INTEGER,"
                + " url TEXT, icon TEXT, UNIQUE(mID, socialID, themeID))");
        db.execSQL("CREATE TABLE IF NOT EXISTS tbl_mycomment("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT, type INTEGER, muserID INTEGER, userID INTEGER,"
                + " userName TEXT, avatPath TEXT, socialID INTEGER, socialName TEXT, themeID INTEGER,"
                + " ptID INTEGER, prID INTEGER, file TEXT, text TEXT, tgfl TEXT, tgtx TEXT, time INTEGER,"
                + " status INTEGER, url TEXT, icon TEXT,"
                + " UNIQUE(muserID, userID, socialID, themeID, prID, ptID, type))");
        db.execSQL("CREATE TABLE IF NOT EXISTS tbl_owntopic("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT, userID INTEGER, socialID INTEGER, socialName TEXT,"
                + " level INTEGER, iconUrl TEXT, properieter INTEGER, modifyTime INTEGER, hide INTEGER,"
                + " uploadStatus INTEGER, upStatus INTEGER, UNIQUE(userID, socialID))");
        db.execSQL("CREATE TABLE IF NOT EXISTS tbl_templatelist("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT, status INTEGER, etid INTEGER, file TEXT UNIQUE)");
        db.execSQL("CREATE TABLE IF NOT EXISTS tbl_topicHeader("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT, socialID INTEGER UNIQUE, backImage TEXT,"
                + " headIcon TEXT, introduction TEXT, socialName TEXT, careNum INTEGER, number INTEGER,"
                + " userName TEXT, timeNum INTEGER)");
        // The theme and reply cache: commentID 0 is the theme itself, any other a reply.
        db.execSQL("CREATE TABLE IF NOT EXISTS tbl_themeSql("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT, socialID INTEGER, themeID INTEGER, userName TEXT,"
                + " iconUrl TEXT, commentID INTEGER, commentNum INTEGER, supportNum INTEGER,"
                + " contentImageUrl TEXT, contentText TEXT, editImageStatus INTEGER, timeNum INTEGER,"
                + " userID INTEGER, supportStatus INTEGER, UNIQUE(socialID, themeID, commentID))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Version 1 is the first, so there is nothing to upgrade from yet.
    }
}
