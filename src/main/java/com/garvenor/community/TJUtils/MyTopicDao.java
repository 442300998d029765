/*
 * Stores topics in the tbl_owntopic SQLite table. Each change is keyed by socialID alone: batches
 * are inserted in a transaction, single columns are updated, and rows are deleted. Rows from
 * caller-supplied SQL are mapped back into MyTopic objects. The constructor opens a writable
 * database that stays open until close().
 */
package com.garvenor.community.TJUtils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garvenor.community.TJUtils.model.MyTopic;
import com.welrodor.xcommon.DbHelper;

import java.util.ArrayList;
import java.util.List;

public class MyTopicDao {
	private DbHelper dbHelper;
	private SQLiteDatabase database;

	public MyTopicDao(Context context) {
		dbHelper = new DbHelper(context);
		database = dbHelper.getWritableDatabase();
	}

	/**
	 * The ten values bind by position after the leading null, so their order must match the
	 * table's columns. REPLACE overwrites a row that collides on a unique constraint. A failure on
	 * any item rolls back the whole list.
	 */
	public void replaceAll(List<MyTopic> cTopics) {
		database.beginTransaction();
		try {
			for (MyTopic cTopic : cTopics) {
				database.execSQL(
						"REPLACE INTO tbl_owntopic VALUES(null, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
						new Object[] { cTopic.userID, cTopic.socialID,
								cTopic.socialName, cTopic.level,
								cTopic.iconUrl, cTopic.properieter, cTopic.modifyTime,
								cTopic.hide,cTopic.uploadStatus,cTopic.upStatus});
			}
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
	}

	/**
	 * Writes upStatus together with modifyTime and uploadStatus, so the caller must set all three
	 * fields first. Every row with this socialID is changed.
	 */
	public void updateUpStatus(MyTopic cTopic) {
		ContentValues values = new ContentValues();
		values.put("upStatus", cTopic.upStatus);
		values.put("modifyTime", cTopic.modifyTime);
		values.put("uploadStatus", cTopic.uploadStatus);
		database.update(
				"tbl_owntopic",
				values,
				"socialID = ?",
				new String[] { cTopic.socialID + "" });
	}
	/**
	 * Like updateUpStatus, it also stores modifyTime and uploadStatus along with hide.
	 */
	public void updateHide(MyTopic cTopic) {
		ContentValues values = new ContentValues();
		values.put("hide", cTopic.hide);
		values.put("modifyTime", cTopic.modifyTime);
		values.put("uploadStatus", cTopic.uploadStatus);
		database.update(
				"tbl_owntopic",
				values,
				"socialID = ?",
				new String[] { cTopic.socialID + "" });
	}

	/**
	 * Changes only uploadStatus; modifyTime is left unchanged, unlike in updateUpStatus and
	 * updateHide.
	 */
	public void updateUploadStatus(MyTopic cTopic) {
		ContentValues values = new ContentValues();
		values.put("uploadStatus", cTopic.uploadStatus);
		database.update(
				"tbl_owntopic",
				values,
				"socialID = ?",
				new String[] { cTopic.socialID + "" });
	}
	
	public void updateProperieter(MyTopic cTopic) {
		ContentValues values = new ContentValues();
		values.put("properieter", cTopic.properieter);
		database.update(
				"tbl_owntopic",
				values,
				"socialID = ?",
				new String[] { cTopic.socialID + "" });
	}
	
	

	/**
	 * In SQLite "==" is the same as "=", so this removes every row with the given socialID.
	 */
	public void delete(MyTopic cTopic) {
		database.delete(
				"tbl_owntopic",
				"socialID == ?",
				new String[] { cTopic.socialID + "" });
	}

	/**
	 * The cursor is closed after mapping, and the SQL must return each column named below.
	 */
	public List<MyTopic> query(String sql) {
		MyTopic cTopic;
		List<MyTopic> cTopics = new ArrayList<MyTopic>();
		Cursor cursor = rawQuery(sql);
		while (cursor.moveToNext()) {
			cTopic = new MyTopic();
			cTopic.userID = cursor.getInt(cursor.getColumnIndex("userID"));
			cTopic.socialID = cursor.getInt(cursor.getColumnIndex("socialID"));
			cTopic.socialName = cursor.getString(cursor.getColumnIndex("socialName"));
			cTopic.level = cursor.getInt(cursor.getColumnIndex("level"));
			cTopic.iconUrl = cursor.getString(cursor.getColumnIndex("iconUrl"));
			cTopic.properieter = cursor.getInt(cursor.getColumnIndex("properieter"));
			cTopic.modifyTime = cursor.getLong(cursor.getColumnIndex("modifyTime"));
			cTopic.hide = cursor.getInt(cursor.getColumnIndex("hide"));
			cTopic.uploadStatus = cursor.getInt(cursor.getColumnIndex("uploadStatus"));
			cTopic.upStatus = cursor.getInt(cursor.getColumnIndex("upStatus"));
			cTopics.add(cTopic);
		}
		cursor.close();
		return cTopics;
	}

	public Cursor rawQuery(String sql) {
		return database.rawQuery(sql, null);
	}

	public void close() {
		database.close();
	}
}
