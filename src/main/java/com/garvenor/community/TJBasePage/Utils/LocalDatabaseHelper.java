/*
 * Caches ThemeInfo rows in the tbl_themeSql table of the SQLite database opened through DbHelper.
 * The constructor opens one writable handle that every method shares until close(), so close()
 * must come last. Lists are saved in one transaction with REPLACE, support fields are updated by
 * commentID, rows are deleted by socialID, and caller-written queries are mapped back into
 * ThemeInfo objects.
 */
package com.garvenor.community.TJBasePage.Utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garvenor.community.TJBasePage.model.ThemeInfo;
import com.welrodor.xcommon.DbHelper;

import java.util.ArrayList;
import java.util.List;

public class LocalDatabaseHelper {

    private DbHelper dbHelper;
    private SQLiteDatabase database;

    public LocalDatabaseHelper(Context context){
        //创建、打开数据库
        dbHelper = new DbHelper(context);
        database = dbHelper.getWritableDatabase();
    }

    //插入主题
    public void insertThemes(List<ThemeInfo> themeInfos){
        // Wrapping the batch in a transaction commits all rows together; if execSQL throws,
        // setTransactionSuccessful is skipped and endTransaction rolls every row back.
        database.beginTransaction();//开始事务
        try{
            for(ThemeInfo themeInfo:themeInfos){
                // Without a column list, the leading null and the thirteen bound values must match
                // the table's columns in order; REPLACE deletes any row that clashes on a unique
                // key before inserting.
                database.execSQL("REPLACE INTO tbl_themeSql VALUES(null, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",new Object[]{themeInfo.socialId,themeInfo.themeId,themeInfo.userName,themeInfo.iconUrl,themeInfo.commentId,themeInfo.commentNum,themeInfo.supportNum,themeInfo.contentImageUrl,themeInfo.contentText,themeInfo.editImageStatus,themeInfo.timeNum,themeInfo.userId,themeInfo.supportStatus});
            }
            database.setTransactionSuccessful();//设置事务成功
        }finally {
            database.endTransaction();//结束事务
        }
    }

    //更新主题
    public void updateSupport(ThemeInfo themeInfo){
        ContentValues values = new ContentValues();
        values.put("supportStatus",themeInfo.supportStatus);
        values.put("supportNum",themeInfo.supportNum);
        // Every row with this commentID is updated, and the count of changed rows is not returned.
        database.update("tbl_themeSql", values, "commentID = ?",new String[]{themeInfo.commentId+""});
    }

    //删除主题
    public void deleteTheme(ThemeInfo themeInfo){
        // Removes all cached themes of the topic, not only the one described by themeInfo.
        database.delete("tbl_themeSql","socialID == ?", new String[]{themeInfo.socialId + ""});
    }

    //查询主题
    public List<ThemeInfo> queryThemes(String sql){
        ArrayList<ThemeInfo> themeInfos = new ArrayList<>();
        // The SQL must select every column read below; an empty result gives an empty list.
        Cursor cursor = rawQuery(sql);
        //取出数据库中数据，存到themeInfos中
        while(cursor.moveToNext()){
            ThemeInfo themeInfo = new ThemeInfo();
            themeInfo.socialId = cursor.getInt(cursor.getColumnIndex("socialID"));
            themeInfo.themeId = cursor.getInt(cursor.getColumnIndex("themeID"));
            themeInfo.userName = cursor.getString(cursor.getColumnIndex("userName"));
            themeInfo.iconUrl = cursor.getString(cursor.getColumnIndex("iconUrl"));
            themeInfo.commentId = cursor.getInt(cursor.getColumnIndex("commentID"));
            themeInfo.commentNum = cursor.getInt(cursor.getColumnIndex("commentNum"));
            themeInfo.supportNum = cursor.getInt(cursor.getColumnIndex("supportNum"));
            themeInfo.contentImageUrl = cursor.getString(cursor.getColumnIndex("contentImageUrl"));
            themeInfo.contentText = cursor.getString(cursor.getColumnIndex("contentText"));
            themeInfo.editImageStatus = cursor.getInt(cursor.getColumnIndex("editImageStatus"));
            themeInfo.timeNum = cursor.getLong(cursor.getColumnIndex("timeNum"));
            themeInfo.userId = cursor.getInt(cursor.getColumnIndex("userID"));
            themeInfo.supportStatus = cursor.getInt(cursor.getColumnIndex("supportStatus"));
            themeInfos.add(themeInfo);
        }
        cursor.close();
        return themeInfos;
    }

    /**
     * Runs sql with no bound arguments; the caller owns the returned Cursor and must close it.
     */
    public Cursor rawQuery(String sql) {
        return database.rawQuery(sql, null);
    }


    public void close(){
        database.close();
    }
}
