/*
 * Caches TopicHeader rows in tbl_topicHeader through the same DbHelper database, with one writable
 * handle opened in the constructor and held until close(). Headers are written in a single
 * transaction with REPLACE, deleted by socialID, and read back by mapping the columns of
 * caller-written SQL onto TopicHeader fields.
 */
package com.garvenor.community.TJBasePage.Utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garvenor.community.TJBasePage.model.TopicHeader;
import com.welrodor.xcommon.DbHelper;

import java.util.ArrayList;
import java.util.List;

public class TopicDbHelper {

    private DbHelper dbHelper;
    private SQLiteDatabase database;

    public TopicDbHelper(Context context){
        dbHelper = new DbHelper(context);
        database = dbHelper.getWritableDatabase();
    }

    public void insertTopicHeaders(List<TopicHeader> topicHeaders){
        // If any REPLACE fails, endTransaction runs without setTransactionSuccessful and none of
        // the headers are kept.
        database.beginTransaction();
        try{
            for(TopicHeader topicHeader:topicHeaders){
                // The leading null and nine bound values fill the table's columns by position, so
                // their order must follow the table.
                database.execSQL("REPLACE INTO tbl_topicHeader VALUES(null, ?, ?, ?, ?, ?, ?, ?, ?, ?)",new Object[]{topicHeader.socialId,topicHeader.backImage,topicHeader.headIcon,topicHeader.introduction,topicHeader.socialName,topicHeader.careNum,topicHeader.number,topicHeader.userName,topicHeader.timeNum});
            }
            database.setTransactionSuccessful();
        }finally {
            database.endTransaction();//结束事务
        }
    }

    //删除话题头部
    public void deleteTopicHeader(TopicHeader topicHeader){
        // Deletes every header row with this socialID.
        database.delete("tbl_topicHeader","socialID == ?", new String[]{topicHeader.socialId + ""});
    }


    public List<TopicHeader> queryTopicHeaders(String sql){
        ArrayList<TopicHeader> topicHeaders = new ArrayList<>();
        // The query must return each column read below; no rows yields an empty list, and the
        // cursor is closed before returning.
        Cursor cursor = rawQuery(sql);
        while(cursor.moveToNext()){
            TopicHeader topicHeader = new TopicHeader();
            topicHeader.socialId = cursor.getInt(cursor.getColumnIndex("socialID"));
            topicHeader.backImage = cursor.getString(cursor.getColumnIndex("backImage"));
            topicHeader.headIcon = cursor.getString(cursor.getColumnIndex("headIcon"));
            topicHeader.introduction = cursor.getString(cursor.getColumnIndex("introduction"));
            topicHeader.socialName = cursor.getString(cursor.getColumnIndex("socialName"));
            topicHeader.careNum = cursor.getInt(cursor.getColumnIndex("careNum"));
            topicHeader.number = cursor.getInt(cursor.getColumnIndex("number"));
            topicHeader.userName = cursor.getString(cursor.getColumnIndex("userName"));
            topicHeader.timeNum = cursor.getLong(cursor.getColumnIndex("timeNum"));
            topicHeaders.add(topicHeader);
        }
        cursor.close();
        return topicHeaders;
    }

    /**
     * The caller owns and must close the returned Cursor.
     */
    public Cursor rawQuery(String sql) {
        return database.rawQuery(sql, null);
    }


    public void close(){
        database.close();
    }
}
