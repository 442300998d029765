/*
 * Stores support records in the tbl_support SQLite table. Batches are inserted in one transaction,
 * upload and status flags are changed or rows deleted by a four-field key, and rows from
 * caller-supplied SQL are read back as Support objects. Each instance opens its own writable
 * database in the constructor and keeps it until close().
 */
package com.garvenor.community.TJUtils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garvenor.community.TJUtils.model.Support;
import com.welrodor.xcommon.DbHelper;

import java.util.ArrayList;
import java.util.List;

public class SupportDao {
	private DbHelper dbHelper;
	private SQLiteDatabase database;

	public SupportDao(Context context) {
		dbHelper = new DbHelper(context);
		database = dbHelper.getWritableDatabase();
	}

	/**
	 * The ten values bind by position after the leading null, so their order must match the
	 * table's columns. REPLACE overwrites a row that collides on a unique constraint. An exception
	 * on any item rolls back the whole list.
	 */
	public void replaceAll(List<Support> cSupports) {
		database.beginTransaction();
		try {
			for (Support cSupport : cSupports) {
				database.execSQL(
						"REPLACE INTO tbl_support VALUES(null, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
						new Object[] { cSupport.userID, cSupport.socialID,
								cSupport.themeID, cSupport.commentID,
								cSupport.authorID, cSupport.imageName,
								cSupport.replyText, cSupport.timeNum, cSupport.uploadStatus,cSupport.status });
			}
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
	}

	/**
	 * Only uploadStatus and status are written. The key is socialID, themeID, commentID and
	 * userID, bound as decimal text; authorID and the other fields are not matched.
	 */
	public void updateStatus(Support cSupport) {
		ContentValues values = new ContentValues();
		values.put("uploadStatus", cSupport.uploadStatus);
		values.put("status", cSupport.status);
		database.update(
				"tbl_support",
				values,
				"socialID = ? and themeID=? and commentID=? and userID=?",
				new String[] { cSupport.socialID + "", cSupport.themeID + "",
						cSupport.commentID + "", cSupport.userID + "" });
	}

	/**
	 * Uses the same four-field key as updateStatus, so every row that update would change is
	 * deleted.
	 */
	public void delete(Support cSupport) {
		database.delete(
				"tbl_support",
				"socialID = ? and themeID=? and commentID=? and userID=?",
				new String[] { cSupport.socialID + "", cSupport.themeID + "",
						cSupport.commentID + "", cSupport.userID + "" });
	}

	/**
	 * Each column below must be present in the SQL result; the cursor is closed before returning.
	 */
	public List<Support> query(String sql) {
		Support cSupport;
		List<Support> cSupports = new ArrayList<Support>();
		Cursor cursor = rawQuery(sql);
		while (cursor.moveToNext()) {
			cSupport = new Support();

			cSupport.userID = cursor.getInt(cursor.getColumnIndex("userID"));
			cSupport.socialID = cursor.getInt(cursor.getColumnIndex("socialID"));
			cSupport.themeID = cursor.getInt(cursor.getColumnIndex("themeID"));
			cSupport.commentID = cursor.getInt(cursor
					.getColumnIndex("commentID"));
			cSupport.authorID = cursor.getInt(cursor.getColumnIndex("authorID"));
			cSupport.imageName = cursor.getString(cursor
					.getColumnIndex("imageName"));
			cSupport.replyText = cursor.getString(cursor
					.getColumnIndex("replyText"));
			cSupport.timeNum = cursor.getLong(cursor.getColumnIndex("timeNum"));
			cSupport.uploadStatus = cursor.getInt(cursor.getColumnIndex("uploadStatus"));
			cSupport.status = cursor.getInt(cursor.getColumnIndex("status"));
			cSupports.add(cSupport);
		}
		cursor.close();
		return cSupports;
	}

	public Cursor rawQuery(String sql) {
		return database.rawQuery(sql, null);
	}

	public void close() {
		database.close();
	}
}
