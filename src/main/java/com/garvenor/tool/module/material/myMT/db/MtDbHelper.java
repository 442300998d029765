/*
 * Opens the my_mt_db SQLite database and maintains the schema of four tables whose names come from
 * the MyMtTable, MtGroupTable, AllMtTable and MatTable constant classes. A fresh install runs
 * onCreate, which builds all four tables at the current version. A database from an older version
 * runs onUpgrade, which replays only the steps it is missing. Every column, including times and
 * flags, is declared varchar, so SQLite stores the values as text.
 */
package com.garvenor.tool.module.material.myMT.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MtDbHelper extends SQLiteOpenHelper  {
    private static final String dbName = "my_mt_db";
    /**
     * Raising this number makes onUpgrade run on existing databases, so each increase needs a
     * matching case there and the same change in onCreate.
     */
    private static final int dbVersion = 3;
    public MtDbHelper(Context context) {
        super(context, dbName, null, dbVersion);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + MyMtTable.tableName + "("
                + MyMtTable.id + " varchar(100) " + " PRIMARY KEY,"
                + MyMtTable.fileName + " varchar(50), "
                + MyMtTable.type + " varchar(2), "
                + MyMtTable.userId + " varchar(10), "
                + MyMtTable.time + " varchar(20), "
                + MyMtTable.groupName + " varchar(50), "
                + MyMtTable.upLoad + " varchar(2)" + ")");
        db.execSQL("CREATE TABLE IF NOT EXISTS " + MtGroupTable.tableName + "("
                + MtGroupTable.id + " varchar(50) " + " PRIMARY KEY,"
                + MtGroupTable.name + " varchar(50),"
                + MtGroupTable.groupIndex + " varchar(10), "
                + MtGroupTable.userId + " varchar(10)" + ")");

        db.execSQL("CREATE TABLE IF NOT EXISTS " + AllMtTable.tableName + "("
                + AllMtTable.id + " varchar(50) " + " PRIMARY KEY,"
                + AllMtTable.fileName + " varchar(50),"
                + AllMtTable.type + " varchar(10), "
                + AllMtTable.userId + " varchar(10), "
                + AllMtTable.time + " varchar(20), "
                + AllMtTable.upLoad + " varchar(2)" + ")");

        // This must stay identical to the CREATE in onUpgrade case 2; otherwise upgraded and
        // freshly created databases end up with different Table_mat schemas.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + MatTable.tableName + "("
                + MatTable.id + " varchar(50) " + " PRIMARY KEY,"
                + MatTable.userId + " varchar(50) " + " default " + "'0',"
                + MatTable.title + " varchar(20),"
                + MatTable.type + " varchar(10), "
                + MatTable.time + " varchar(20)" + ")");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Each step falls through so that older versions receive all later changes
        switch (oldVersion) {
            // A version 1 database lacks up_load in both material tables, and ALTER adds it with
            // NULL in existing rows. There is no break, so case 2 also runs.
            case 1:
                db.execSQL("ALTER TABLE " + MyMtTable.tableName + " ADD COLUMN "
                        + MyMtTable.upLoad + " VARCHAR(2)");
                db.execSQL("ALTER TABLE " + AllMtTable.tableName + " ADD COLUMN "
                        + AllMtTable.upLoad + " VARCHAR(2)");
            case 2:
                db.execSQL("CREATE TABLE IF NOT EXISTS " + MatTable.tableName + "("
                        + MatTable.id + " varchar(50) " + " PRIMARY KEY,"
                        + MatTable.userId + " varchar(50) " + " default " + "'0',"
                        + MatTable.title + " varchar(20),"
                        + MatTable.type + " varchar(10), "
                        + MatTable.time + " varchar(20)" + ")");
            case 3:

        }
    }
}
