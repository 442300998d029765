/*
 * Stores comment records in the tbl_mycomment SQLite table. Batches are written in one
 * transaction, the status of one record is changed or the record deleted by a seven-field key, and
 * rows selected by caller-supplied SQL are mapped back into MyComment objects. Each instance opens
 * its own writable database in the constructor and holds it until close().
 */
package com.garvenor.community.TJUtils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garvenor.community.TJUtils.model.MyComment;
import com.welrodor.xcommon.DbHelper;

import java.util.ArrayList;
import java.util.List;

public class MyCommentDao {
	private DbHelper dbHelper;
	private SQLiteDatabase database;

	public MyCommentDao(Context context) {
		dbHelper = new DbHelper(context);
		database = dbHelper.getWritableDatabase();
	}

	/**
	 * The eighteen values bind by position after the leading null, so their order must match the
	 * table's columns. REPLACE overwrites a row that collides on a unique constraint. If any
	 * statement throws, the whole batch rolls back because setTransactionSuccessful is never
	 * reached.
	 */
	public void replaceAll(List<MyComment> cCollects) {
		database.beginTransaction();
		try {
			for (MyComment cCollect : cCollects) {
				database.execSQL(
						"REPLACE INTO tbl_mycomment VALUES(null, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
						new Object[] { cCollect.type, cCollect.muserID,
								cCollect.userID, cCollect.userName,
								cCollect.avatPath, cCollect.socialID,
								cCollect.socialName, cCollect.themeID,
								cCollect.ptID, cCollect.prID, cCollect.file,
								cCollect.text, cCollect.tgfl, cCollect.tgtx,
								cCollect.time, cCollect.status, cCollect.url,cCollect.icon });
			}
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
	}

	/**
	 * Only the status column is written. A row matches only when muserID, userID, socialID,
	 * themeID, prID, ptID and type all equal the object's values, each bound as decimal text.
	 */
	public void updateStatus(MyComment cCollect) {
		ContentValues values = new ContentValues();
		values.put("status", cCollect.status);
		database.update(
				"tbl_mycomment",
				values,
				"muserID = ? and userID = ? and socialID = ? and themeID= ? and prID= ? and ptID= ? and type = ?",
				new String[] { cCollect.muserID + "", cCollect.userID + "",
						cCollect.socialID + "", cCollect.themeID + "",
						cCollect.prID + "", cCollect.ptID + "", cCollect.type + "" });
	}

	/**
	 * Uses the same seven-field key as updateStatus, so any row that updateStatus changes is the
	 * row this deletes.
	 */
	public void delete(MyComment cCollect) {
		database.delete(
				"tbl_mycomment",
				"muserID = ? and userID = ? and socialID = ? and themeID= ? and prID= ? and ptID= ? and type = ?",
				new String[] { cCollect.muserID + "", cCollect.userID + "",
						cCollect.socialID + "", cCollect.themeID + "", cCollect.prID + "", cCollect.ptID + "", cCollect.type + "" });
	}

	/**
	 * The SQL must select every column read below by name. The cursor is closed after reading, and
	 * no rows gives an empty list.
	 */
	public List<MyComment> query(String sql) {
		MyComment cCollect;
		List<MyComment> cCollects = new ArrayList<MyComment>();
		Cursor cursor = rawQuery(sql);
		while (cursor.moveToNext()) {
			cCollect = new MyComment();
			cCollect.type = cursor.getInt(cursor.getColumnIndex("type"));
			cCollect.muserID = cursor.getInt(cursor.getColumnIndex("muserID"));
			cCollect.userID = cursor.getInt(cursor.getColumnIndex("userID"));
			cCollect.userName = cursor.getString(cursor
					.getColumnIndex("userName"));
			cCollect.avatPath = cursor.getString(cursor
					.getColumnIndex("avatPath"));
			cCollect.socialID = cursor.getInt(cursor.getColumnIndex("socialID"));
			cCollect.socialName = cursor.getString(cursor
					.getColumnIndex("socialName"));
			cCollect.themeID = cursor.getInt(cursor.getColumnIndex("themeID"));
			cCollect.ptID = cursor.getInt(cursor.getColumnIndex("ptID"));
			cCollect.prID = cursor.getInt(cursor.getColumnIndex("prID"));
			cCollect.file = cursor.getString(cursor.getColumnIndex("file"));
			cCollect.text = cursor.getString(cursor.getColumnIndex("text"));
			cCollect.tgfl = cursor.getString(cursor.getColumnIndex("tgfl"));
			cCollect.tgtx = cursor.getString(cursor.getColumnIndex("tgtx"));
			cCollect.time = cursor.getLong(cursor.getColumnIndex("time"));
			cCollect.status = cursor.getInt(cursor.getColumnIndex("status"));
			cCollect.url = cursor.getString(cursor.getColumnIndex("url"));
			cCollect.icon = cursor.getString(cursor.getColumnIndex("icon"));
			cCollects.add(cCollect);
		}
		cursor.close();
		return cCollects;
	}

	/**
	 * Returns an open cursor that the caller must close.
	 */
	public Cursor rawQuery(String sql) {
		return database.rawQuery(sql, null);
	}

	public void close() {
		database.close();
	}
}
